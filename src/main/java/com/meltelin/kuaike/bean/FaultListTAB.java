/*
 * Maps a FaultListTAB row keyed by FaultListCode and holding the fault name. The one-argument
 * constructor sets only the name and leaves the code null, and toString returns the name.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "FaultListTAB")
public class FaultListTAB extends BaseBean {

	@DatabaseField(id = true)
	private String FaultListCode;

	@DatabaseField
	private String FaultListName;

	/**
	 * No-argument constructor, which ORMLite needs to build the objects it reads from the table.
	 */
	public FaultListTAB(){}
	
	public FaultListTAB(String faultName){
		FaultListName = faultName;
	}
	
	public String getFaultListCode() {
		return FaultListCode;
	}

	public void setFaultListCode(String faultListCode) {
		FaultListCode = faultListCode;
	}

	public String getFaultListName() {
		return FaultListName;
	}

	public void setFaultListName(String faultListName) {
		FaultListName = faultListName;
	}

	@Override
	public String toString() {
		return FaultListName;
	}

	/**
	 * Loads every row whose FaultListCode is one of the given ids, through the inherited in-list
	 * helper.
	 */
	public static List<FaultListTAB> getApperancesByIds(List<String> ids) {
		return findInColumnName(FaultListTAB.class, "FaultListCode", ids);
	}

	@Override
	public void save() {
		saveObject(this);
	}

	@Override
	public void delete() {
		deleteObject(this);
	}
}
