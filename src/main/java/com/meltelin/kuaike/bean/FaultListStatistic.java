/*
 * Holds one fault-list entry with its code, name and float rate. It has no ORMLite annotations, so
 * nothing here maps it to a table. toString returns the name through its getter.
 */
package com.meltelin.kuaike.bean;

public class FaultListStatistic {
	private String FaultListCode;
	private String FaultListName;
	private float FaultRate;

	/**
	 * 故障现象表
	 */
	public String getFaultListCode() {
		return FaultListCode;
	}

	public void setFaultListCode(String faultListCode) {
		FaultListCode = faultListCode;
	}

	/**
	 * 故障现象名称
	 */
	public String getFaultListName() {
		return FaultListName;
	}

	public void setFaultListName(String faultListName) {
		FaultListName = faultListName;
	}

	/**
	 * 故障现象率
	 */
	public float getFaultRate() {
		return FaultRate;
	}

	public void setFaultRate(float faultRate) {
		FaultRate = faultRate;
	}

	@Override
	public String toString() {
		return getFaultListName();
	}
}
