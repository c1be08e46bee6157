/*
 * ORMLite-persisted short user record (phone number, real name, user id, avatar URL) that can be
 * linked to a circle, topic or comment. save() builds the primary key from the phone number plus
 * the linked object, so one user can occupy several rows, and the foreign setters must run before
 * save().
 */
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
	 * useGetSet makes ORMLite read and write the key through getMId/setMId, so an unsaved instance
	 * is keyed by its phone number.
	 */
	@DatabaseField(id = true, useGetSet = true)
	private transient String mId; // 由 TelNum 和所点赞的圈子、话题或评论的 ID 产生

	@DatabaseField
	private String TelNum;

	@DatabaseField
	private String RealName;

	@DatabaseField
	private int UserId;

	@DatabaseField
	private String UserAvaterUrl;

	/**
	 * foreignAutoCreate lets ORMLite insert the linked circle when this row is saved, if that
	 * circle is not yet stored.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient CircleBean foreignCircle;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient Comment foreignComment;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient TopicBean foreignTopic;

	/** 未经 save() 保存的用户（如回复的评论人）以手机号为主键 */
	public String getMId() {
		return mId != null ? mId : TelNum;
	}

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

	/**
	 * Circle wins over topic, and topic over comment; e.g. TelNum "123" with circle id 7 gives
	 * "123_Circle7", and with no link the key is "123".
	 */
	@Override
	public void save() {
		// 点赞人按所点赞的对象各占一行，发布人、评论人仍以手机号为主键
		mId = foreignCircle != null ? TelNum + "_Circle" + foreignCircle.getCircleId()
				: foreignTopic != null ? TelNum + "_Topic" + foreignTopic.getTopicId()
				: foreignComment != null ? TelNum + "_Comment" + foreignComment.getCommentId() : TelNum;
		// The key is assigned first because saveObject reads it back through getMId.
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

	public void setMId(String mId) {
		this.mId = mId;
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
		// Deletion matches the current mId, so it finds a suffixed row only if this instance still
		// holds that key.
		deleteObject(this);
	}

}
