/*
 * Holds KindCode and TypeCode plus a GZXXCalList of FaultListStatistic entries, each with a plain
 * getter and setter. The list is null until set and is stored by reference.
 */
package com.meltelin.kuaike.response;

import com.meltelin.kuaike.bean.FaultListStatistic;

import java.util.List;

/***
 * 得到故障详细信息
 * 
 */
public class GZXXResonse {

	private String KindCode;
	private String TypeCode;
	private List<FaultListStatistic> GZXXCalList;

	public List<FaultListStatistic> getGZXXCalList() {
		return GZXXCalList;
	}

	public String getKindCode() {
		return KindCode;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setGZXXCalList(List<FaultListStatistic> gZXXCalList) {
		GZXXCalList = gZXXCalList;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

}
