/*
 * Holds a callback and starts an OrderStatsTask that reports its counts to it.
 */
package com.meltelin.douhui.util;

public class OrderStats {
	
	OrderStatsCallback callback = null;
	
	public OrderStats(OrderStatsCallback callback){
		this.callback = callback;
	}
	
	public void loadStats(){
		new OrderStatsTask(this).execute();
	}	
}
