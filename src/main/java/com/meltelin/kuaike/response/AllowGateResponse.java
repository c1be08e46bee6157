/*
 * Holds one CateList string, read and written through its getter and setter.
 */
package com.meltelin.kuaike.response;

public class AllowGateResponse {

	private String CateList;

	public String getCateList() {
		return CateList;
	}

	public void setCateList(String cateList) {
		CateList = cateList;
	}
}
