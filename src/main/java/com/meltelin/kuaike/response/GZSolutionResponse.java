/*
 * Holds a fault-solution result: KindCode, TypeCode, FaultListCode and ServiceCauseCode identify
 * the case, GoodsList carries ServiceGoodStatistic entries, and ProcessList carries strings. The
 * fields are public, so code can write them without the setters. Both lists stay null until they
 * are assigned.
 */
package com.meltelin.kuaike.response;

import com.meltelin.kuaike.bean.ServiceGoodStatistic;

import java.util.List;

/***
 * 通过[故障原因编号]得到解决方案
 * 
 */
public class GZSolutionResponse {

	public String KindCode;
	public String TypeCode;
	public String FaultListCode;
	public String ServiceCauseCode;
	/**
	 * The setters store the caller's list reference as is, so later changes to that list show
	 * through this object.
	 */
	public List<ServiceGoodStatistic> GoodsList;
	public List<String> ProcessList;

	public String getFaultListCode() {
		return FaultListCode;
	}

	public List<ServiceGoodStatistic> getGoodsList() {
		return GoodsList;
	}

	public String getKindCode() {
		return KindCode;
	}

	public List<String> getProcessList() {
		return ProcessList;
	}

	public String getServiceCauseCode() {
		return ServiceCauseCode;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setFaultListCode(String faultListCode) {
		FaultListCode = faultListCode;
	}

	public void setGoodsList(List<ServiceGoodStatistic> goodsList) {
		GoodsList = goodsList;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public void setProcessList(List<String> processList) {
		ProcessList = processList;
	}

	public void setServiceCauseCode(String serviceCauseCode) {
		ServiceCauseCode = serviceCauseCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

}
