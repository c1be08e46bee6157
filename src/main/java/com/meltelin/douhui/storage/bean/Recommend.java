/*
 * Stores recommendation lists per company in the Recommend table, with their coursewares in an
 * ORMLite foreign collection. save builds the key mId from RecommendId and CompanyId, so one
 * RecommendId can be stored once per company. It also links and saves each courseware before the
 * recommendation itself.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.storage.BaseBean;

import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "Recommend")
public class Recommend extends BaseBean {

	@DatabaseField(id = true)
	private String mId; // 由 Recommend ID 和 CompanyId 产生

	@DatabaseField
	private int CompanyId;

	@DatabaseField
	private String RecommendId;

	@DatabaseField
	private String name;

	@ForeignCollectionField
	private Collection<Courseware> coursewares;

	/**
	 * Turns the id into text with String.valueOf before the column match.
	 */
	public static List<Recommend> getRecommendListByCompanyId(int companyId) {
		return findByColumnName(Recommend.class, "CompanyId", String.valueOf(companyId));

	}

	public int getCompanyId() {
		return CompanyId;
	}

	/**
	 * Converts the collection through transToList and stores the result back in the field before
	 * returning it as a List.
	 */
	public List<Courseware> getCoursewares() {
		coursewares = super.transToList(coursewares);
		return (List<Courseware>) coursewares;
	}

	public String getName() {
		return name;
	}

	public String getRecommendId() {
		return RecommendId;
	}

	public void print() {
		Logger.log("Id:" + mId + " companyId:" + CompanyId + " name:" + name);
	}

	@Override
	public void save() {

		// Example: RecommendId "12" and CompanyId 3 give mId "12_3". mId is set only here, so it
		// stays null until save runs.
		mId = RecommendId + "_" + CompanyId;

		if (coursewares != null && !coursewares.isEmpty()) {
			for (Courseware cw : coursewares) {
				if (cw != null) {
					cw.setForeignRecommend(this);
					cw.save();
				}
			}
		}
		saveObject(this);
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public void setCoursewares(List<Courseware> coursewares) {
		this.coursewares = coursewares;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRecommendId(String recommendId) {
		RecommendId = recommendId;
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

}
