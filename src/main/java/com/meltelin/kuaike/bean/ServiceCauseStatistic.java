/*
 * Holds a service cause name and code together with a float fault rate, with no database mapping.
 */
package com.meltelin.kuaike.bean;

public class ServiceCauseStatistic {

	private String ServiceCauseName;
	private String ServiceCauseCode;
	private float FaultRate;

	public float getFaultRate() {
		return FaultRate;
	}

	public String getServiceCauseCode() {
		return ServiceCauseCode;
	}

	public String getServiceCauseName() {
		return ServiceCauseName;
	}

	public void setFaultRate(float faultRate) {
		FaultRate = faultRate;
	}

	public void setServiceCauseCode(String serviceCauseCode) {
		ServiceCauseCode = serviceCauseCode;
	}

	public void setServiceCauseName(String serviceCauseName) {
		ServiceCauseName = serviceCauseName;
	}


	/**
	 * Returns the cause name, so text built from this object shows the name, or null when no name
	 * has been set.
	 */
	@Override
	public String toString() {
		return getServiceCauseName();
	}
}
