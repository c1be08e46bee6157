/*
 * Holds private chat list entries for the logged-in user in the SecretChatList table, each with an
 * unread counter and a last message time. Rows belong to a user through currentUserId, which both
 * static helpers match against the logged-in user's phone number. Unlike the other beans here it
 * does not extend BaseBean and has no save or delete.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

/***
 * 私有聊天列表
 */
@DatabaseTable(tableName = "SecretChatList")
public class SecretChatList {

	@DatabaseField
	private int unReadCount;

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private long lastMsgTime;

	@DatabaseField
	private String currentUserId;

	@DatabaseField
	private String chatFrom;

	@DatabaseField
	private String name;

	/**
	 * Expects a logged-in user, since the result of getUser() is used without a null check.
	 */
	public static List<SecretChatList> getCurrentAllSecrets() {
		return BaseBean.findByColumnName(SecretChatList.class, "currentUserId", NetController.getInstance().getUser()
				.getTelNum());
	}

	/**
	 * Sets unReadCount to 0 on rows whose currentUserId is the logged-in user's phone number and
	 * whose chatFrom equals the argument.
	 */
	public static void markAllReaded(String chatFrom) {
		BaseBean.updateColumnOfCondition(SecretChatList.class, "unReadCount", "0",
				"currentUserId", NetController.getInstance().getUser().getTelNum(), "chatFrom", chatFrom);
	}

	public String getFrom() {
		return chatFrom;
	}

	public long getLastMsgTime() {
		return lastMsgTime;
	}

	public String getName() {
		return name;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public String getUserId() {
		return currentUserId;
	}

	public void setFrom(String chatFrom) {
		this.chatFrom = chatFrom;
	}

	public void setLastMsgTime(long lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

	public void setUserId(String currentUserId) {
		this.currentUserId = currentUserId;
	}

}
