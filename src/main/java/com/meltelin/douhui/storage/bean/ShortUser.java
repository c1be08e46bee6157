package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

/**
 * 简要用户
 */
@DatabaseTable(tableName = "ShortUser")
public class ShortUser extends BaseBean {

	/**
	 * Primary key, so every message or record pointing at the same phone number shares one row.
	 */
	@DatabaseField(id = true)
	private String TelNum;

	@DatabaseField
	private String RealName;

	@DatabaseField
	private int UserId;

	@DatabaseField
	private String UserAvaterUrl;

	/**
	 * These back-references have setters but no getters. Each is one column on the single row per
	 * TelNum, so a later save with a different owner replaces the earlier one.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient CircleBean foreignCircle;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient Comment foreignComment;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient TopicBean foreignTopic;

	public String getRealName() {
		return RealName;
	}

	public String getTelNum() {
		return TelNum;
	}

	public String getUserAvaterUrl() {
		return UserAvaterUrl;
	}

	public int getUserId() {
		return UserId;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setForeignCircle(CircleBean foreignCircle) {
		this.foreignCircle = foreignCircle;
	}

	public void setForeignComment(Comment foreignComment) {
		this.foreignComment = foreignComment;
	}

	public void setForeignTopic(TopicBean foreignTopic) {
		this.foreignTopic = foreignTopic;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setTelNum(String telNum) {
		TelNum = telNum;
	}

	public void setUserAvaterUrl(String userAvaterUrl) {
		UserAvaterUrl = userAvaterUrl;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

}
