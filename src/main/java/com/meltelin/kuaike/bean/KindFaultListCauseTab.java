/*
 * Maps a KindFaultListCauseTab row, keyed by a database-generated id, that links a kind code and a
 * fault-list code to a service-cause code. The two static finders filter by kind code alone, or by
 * kind code and fault-list code together.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "KindFaultListCauseTab")
public class KindFaultListCauseTab extends BaseBean {

	@DatabaseField(generatedId = true)
	private transient int id;

	@DatabaseField
	private String KindCode;

	@DatabaseField
	private String FaultListCode;

	@DatabaseField
	private String ServiceCauseCode;

	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public String getFaultListCode() {
		return FaultListCode;
	}

	public void setFaultListCode(String faultListCode) {
		FaultListCode = faultListCode;
	}

	public String getServiceCauseCode() {
		return ServiceCauseCode;
	}

	public void setServiceCauseCode(String serviceCauseCode) {
		ServiceCauseCode = serviceCauseCode;
	}

	/**
	 * Returns the rows matching both KindCode and FaultListCode. A given kind and fault pair
	 * yields every service-cause code recorded for that pair.
	 */
	public static List<KindFaultListCauseTab> getCausesByCodeAndFault(
			String kingcode, String faultcode) {
		return findByColumnNameAnd(KindFaultListCauseTab.class, "KindCode",
				kingcode, "FaultListCode", faultcode);
	}

	public static List<KindFaultListCauseTab> getAppearancesByCode(String code) {
		return findByColumnName(KindFaultListCauseTab.class, "KindCode", code);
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
