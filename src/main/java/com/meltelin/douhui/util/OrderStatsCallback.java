/*
 * Receives OrderStatsTask's ten counters, or null when there is no user or no orders.
 */
package com.meltelin.douhui.util;

public interface OrderStatsCallback {
	
	public void onResult(int[] array);
}
