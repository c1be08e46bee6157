/*
 * Maps the ORMLite table ServiceCauseTab, keyed by ServiceCauseCode, where each cause row points
 * to a fault through FalutCode. Static finders select causes either by fault code or by a list of
 * cause codes.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "ServiceCauseTab")
public class ServiceCauseTab extends BaseBean {

	/**
	 * fault code
	 */
	@DatabaseField
	private String FalutCode;

	/*
	 * cause code ,PK
	 */

	@DatabaseField(id = true)
	private String ServiceCauseCode;

	@DatabaseField
	private String ServiceCauseName;

	@Override
	public void save() {
		super.saveObject(this);
	}

	@Override
	public void delete() {
		super.deleteObject(this);
	}

	public String getFalutCode() {
		return FalutCode;
	}

	public String getServiceCauseCode() {
		return ServiceCauseCode;
	}

	public String getServiceCauseName() {
		return ServiceCauseName;
	}

	public void setFalutCode(String falutCode) {
		FalutCode = falutCode;
	}

	public void setServiceCauseCode(String serviceCauseCode) {
		ServiceCauseCode = serviceCauseCode;
	}

	public void setServiceCauseName(String serviceCauseName) {
		ServiceCauseName = serviceCauseName;
	}

	@Override
	public String toString() {
		return ServiceCauseName;
	}

	/**
	 * Filters on the FalutCode column, not on the cause key, and returns every cause linked to
	 * that fault.
	 */
	public static List<ServiceCauseTab> getCausesById(String faultCode) {
		return BaseBean.findByColumnName(ServiceCauseTab.class, "FalutCode",
				faultCode);
	}

	/**
	 * Matches ServiceCauseCode against all of the given codes in a single helper call.
	 */
	public static List<ServiceCauseTab> getCausesByIds(List<String> ids) {
		return BaseBean.findByColumIn(ServiceCauseTab.class,
				"ServiceCauseCode", ids);
	}

	/**
	 * Sets only the display name; both codes stay null.
	 */
	public ServiceCauseTab(String cause) {
		this.ServiceCauseName = cause;
	}

	/**
	 * ORMLite needs this no-argument constructor to build the objects for rows it reads.
	 */
	public ServiceCauseTab() {

	}
}
