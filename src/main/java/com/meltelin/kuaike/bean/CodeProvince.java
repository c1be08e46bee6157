/*
 * Maps a CodeProvince table row through ORMLite, keyed by the province id, which cities carry in
 * their own Code_province_ID column. save and delete hand the object to inherited BaseBean
 * helpers, and toString yields the province name.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

@DatabaseTable(tableName = "CodeProvince")
public class CodeProvince extends BaseBean {

	@DatabaseField(id = true)
	private int Code_province_ID;

	@DatabaseField
	private String ProvinceName;

	public int getCode_province_ID() {
		return Code_province_ID;
	}

	public void setCode_province_ID(int code_province_ID) {
		Code_province_ID = code_province_ID;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	@Override
	public String toString() {
		return ProvinceName;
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
