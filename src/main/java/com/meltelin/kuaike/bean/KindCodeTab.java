/*
 * Maps a KindCodeTab row keyed by KindCode, holding a name and a company code. Both fetch methods
 * sort their rows with KindCodeTabComparator and put an extra entry first, with code "-1" and a
 * name the caller supplies. getKindCodeByCode looks up one row by code, and toString gives the
 * kind name.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.sort.KindCodeTabComparator;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = "KindCodeTab")
public class KindCodeTab extends BaseBean {

	@DatabaseField(id = true)
	private String KindCode;

	@DatabaseField
	private String KindName;

	@DatabaseField
	private String CompanyCode;

	public KindCodeTab() {

	}

	public KindCodeTab(String kindCode, String kindName) {
		KindCode = kindCode;
		KindName = kindName;
	}

	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public String getKindName() {
		return KindName;
	}

	public void setKindName(String kindName) {
		KindName = kindName;
	}

	public String getCompanyCode() {
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}

	/**
	 * @param item
	 *            "全部" Item
	 */
	public static List<KindCodeTab> fetchAllKindCode(String item) {
		// A null result becomes an empty list so the leading entry can still be added. An empty
		// table, for example, yields a list holding only the "-1" entry.
		List<KindCodeTab> data = find(KindCodeTab.class);
		if (data == null) {
			data = new ArrayList<KindCodeTab>();
		} else {
			Collections.sort(data, new KindCodeTabComparator());
		}
		// The leading entry is added after sorting, so the comparator never moves it off index 0.
		data.add(0, new KindCodeTab("-1", item));
		return data;

	}

	public static List<KindCodeTab> fetchAllKindCodeByGates(String item,
			String[] kindIds) {
		List<KindCodeTab> data = null;
		// A null or empty id array skips the query entirely and gives a list holding only the "-1"
		// entry.
		if (kindIds != null && kindIds.length > 0) {
			data = findInColumnName(KindCodeTab.class, "KindCode",
					Arrays.asList(kindIds));
		}

		if (data == null) {
			data = new ArrayList<KindCodeTab>();
		} else {
			Collections.sort(data, new KindCodeTabComparator());
		}
		data.add(0, new KindCodeTab("-1", item));
		return data;

	}

	public static KindCodeTab getKindCodeByCode(String kindCode) {
		return findFirstByColumn(KindCodeTab.class, "KindCode", kindCode);
	}

	@Override
	public String toString() {
		return KindName;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

	public void print() {
		Logger.log("KindCodeTab code :" + KindCode + " name : " + KindName);
	}
}
