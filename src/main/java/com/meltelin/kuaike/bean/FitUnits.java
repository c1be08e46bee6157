/*
 * Maps a FitUnits row through ORMLite, keyed by FitUnitNo and holding the unit name. toString
 * shows that name, and save and delete go through the inherited BaseBean helpers.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

@DatabaseTable(tableName = "FitUnits")
public class FitUnits extends BaseBean {

	@DatabaseField(id = true)
	private String FitUnitNo;

	@DatabaseField
	private String FitUnitName;

	public String getFitUnitNo() {
		return FitUnitNo;
	}

	public void setFitUnitNo(String fitUnitNo) {
		FitUnitNo = fitUnitNo;
	}

	public String getFitUnitName() {
		return FitUnitName;
	}

	public void setFitUnitName(String fitUnitName) {
		FitUnitName = fitUnitName;
	}

	@Override
	public String toString() {
		return FitUnitName;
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
