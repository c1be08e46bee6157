/*
 * Maps a CodeDistrict table row through ORMLite, keyed by the district id and tied to its city
 * through Code_City_ID. Lookup and persistence go through inherited BaseBean helpers, and toString
 * gives the district name.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "CodeDistrict")
public class CodeDistrict extends BaseBean {

	@DatabaseField
	private int Code_City_ID;

	@DatabaseField(id = true)
	private int Code_District_ID;

	@DatabaseField
	private String DistrictName;

	public int getCode_City_ID() {
		return Code_City_ID;
	}

	public void setCode_City_ID(int code_City_ID) {
		Code_City_ID = code_City_ID;
	}

	public int getCode_District_ID() {
		return Code_District_ID;
	}

	public void setCode_District_ID(int code_District_ID) {
		Code_District_ID = code_District_ID;
	}

	public String getDistrictName() {
		return DistrictName;
	}

	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

	@Override
	public String toString() {
		return DistrictName;
	}

	/**
	 * Appending "" turns a null id into the text "null". A null id therefore queries for that text
	 * and never passes null itself.
	 */
	public static List<CodeDistrict> getDistrictsByCityId(String id) {
		return findByColumnName(CodeDistrict.class, "Code_City_ID", id + "");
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
