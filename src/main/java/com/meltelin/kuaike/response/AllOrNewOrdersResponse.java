/*
 * Carries a FIDS string with the ints OrderNum and Result; the ints are 0 and FIDS is null until
 * their setters run.
 */
package com.meltelin.kuaike.response;

public class AllOrNewOrdersResponse {
	
	private String FIDS;
	private int OrderNum;
	private int Result;
	
	public String getFIDS() {
		return FIDS;
	}
	public int getOrderNum() {
		return OrderNum;
	}
	public int getResult() {
		return Result;
	}
	public void setFIDS(String fIDS) {
		FIDS = fIDS;
	}
	public void setOrderNum(int orderNum) {
		OrderNum = orderNum;
	}
	public void setResult(int result) {
		Result = result;
	}
	
}
