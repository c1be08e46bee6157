/*
 * Maps one row of the CodeCity table through ORMLite, keyed by the city id, with Code_province_ID
 * tying each city to a province. The static lookup and the save and delete overrides pass the work
 * to inherited BaseBean helpers. toString returns the city name, so the object prints as that
 * name.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "CodeCity")
public class CodeCity extends BaseBean {

	@DatabaseField(id = true)
	private int Code_City_ID;

	@DatabaseField
	private int Code_province_ID;

	@DatabaseField
	private String CityName;

	public int getCode_City_ID() {
		return Code_City_ID;
	}

	public void setCode_City_ID(int code_City_ID) {
		Code_City_ID = code_City_ID;
	}

	public int getCode_province_ID() {
		return Code_province_ID;
	}

	public void setCode_province_ID(int code_province_ID) {
		Code_province_ID = code_province_ID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	@Override
	public String toString() {
		return CityName;
	}

	/**
	 * Returns the cities whose Code_province_ID column equals code. The code is passed as text to
	 * the inherited helper even though the column is an int.
	 */
	public static List<CodeCity> getCityByProvinces(String code) {
		return findByColumnName(CodeCity.class, "Code_province_ID", code);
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
