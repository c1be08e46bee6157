/*
 * Pairs KindCode and TypeCode with a GZYYCalList of ServiceCauseStatistic entries. The setter
 * keeps the given list reference, and every field is null until it is set.
 */
package com.meltelin.kuaike.response;

import com.meltelin.kuaike.bean.ServiceCauseStatistic;

import java.util.List;

/***
 * 通过故障现象编号得到故障原因编号的服务
 * 
 */
public class GZYYResonse {

	private String KindCode;
	private String TypeCode;
	private List<ServiceCauseStatistic> GZYYCalList;

	public List<ServiceCauseStatistic> getGZYYCalList() {
		return GZYYCalList;
	}

	public String getKindCode() {
		return KindCode;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setGZYYCalList(List<ServiceCauseStatistic> gZYYCalList) {
		GZYYCalList = gZYYCalList;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

}
