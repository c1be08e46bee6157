/*
 * Maps a DeclineCause table row keyed by declineId, holding a type code and a message.
 * getCauseByKind loads the rows of every type but one and sorts them by message with CompareMsg.
 * CompareMsg reads declineMsg directly, which relies on that field staying package-visible.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = "DeclineCause")
public class DeclineCause extends BaseBean {

	public static final transient String TYPE_COMM = "0";
	public static final transient String TYPE_INSTALL = "1";
	public static final transient String TYPE_REPAIR = "2";

	@DatabaseField(id = true)
	public String declineId;
	@DatabaseField
	private String declineType;
	@DatabaseField
	String declineMsg;

	public String getDeclineId() {
		return declineId;
	}

	public void setDeclineId(String declineId) {
		this.declineId = declineId;
	}

	public String getDeclineType() {
		return declineType;
	}

	public void setDeclineType(String declineType) {
		this.declineType = declineType;
	}

	public String getDeclineMsg() {
		return declineMsg;
	}

	public void setDeclineMsg(String declineMsg) {
		this.declineMsg = declineMsg;
	}

	/**
	 * For kind 1 this leaves out type "2" and keeps every other type. For any other kind, e.g. 0
	 * or 2, it leaves out type "1". Sorting is skipped when the lookup gives null, and that null
	 * is returned as is.
	 */
	public static List<DeclineCause> getCauseByKind(int kind) {
		int neqType;
		if (kind == 1) {
			neqType = 2;
		} else {
			neqType = 1;
		}
		List<DeclineCause> result = findByNotEq(DeclineCause.class,
				"declineType", String.valueOf(neqType));
		if (result != null) {
			Collections.sort(result, new CompareMsg());
		}
		return result;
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
