/*
 * Stores announcements in the NotifyMsg table, tagging each row with its owner's phone number in
 * loginTel and a read flag. getCurrentUserMsgs lists the logged-in user's rows and
 * getCurrentUserUnReadMsgs counts the unread ones. With no user logged in they give null and 0.
 * Unlike JobMessage, neither query filters by company.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.DatabaseHelper;

import java.util.List;

/***
 * 公告
 */
@DatabaseTable(tableName = "NotifyMsg")
public class NotifyMsg extends BaseBean {

	@DatabaseField
	private String CreateTime;

	/**
	 * Primary key, set through setId rather than generated by the database.
	 */
	@DatabaseField(id = true)
	private int Id;

	@DatabaseField
	private String Title;

	@DatabaseField
	private String CreateUser;

	@DatabaseField
	private String Contents;

	@DatabaseField
	private int UserId;

	@DatabaseField
	private int CompanyId;

	@DatabaseField
	private String FilePath;

	@DatabaseField
	private String OldFileName;

	@DatabaseField
	private transient String loginTel;

	@DatabaseField
	private transient boolean isRead;

	/**
	 * Passes the loginTel match to BaseBean.findByColumnName and returns its list as it is.
	 */
	public static List<NotifyMsg> getCurrentUserMsgs() {
		List<NotifyMsg> msgs = null;

		LoginUser user = NetController.getInstance().getUser();

		if (user != null) {
			msgs = BaseBean.findByColumnName(NotifyMsg.class, "loginTel", user.getTelNum());
		} else {
			msgs = null;
		}

		return msgs;
	}

	/**
	 * Runs loginTel equals the user's phone AND isRead false, loads the matching rows and returns
	 * their count. The result is 0 when no user is logged in, when the query returns null, or when
	 * it throws; a thrown exception is only logged.
	 */
	public static int getCurrentUserUnReadMsgs() {
		int count = 0;

		LoginUser user = NetController.getInstance().getUser();

		if (user != null) {
			try {
				QueryBuilder<NotifyMsg, ?> queryBuilder = DatabaseHelper.getInstance()
						.getDao(NotifyMsg.class).queryBuilder();
				Where<NotifyMsg, ?> where = queryBuilder.where();
				where.eq("loginTel", user.getTelNum()).and().eq("isRead", false);

				List<NotifyMsg> msgs = queryBuilder.query();
				if (msgs != null) {
					count = msgs.size();
				}

			} catch (Exception e) {
				Logger.log("BaseBaen findByColumnName exception:" + e.toString());
			}
		}

		return count;
	}

	public String getContents() {
		return Contents;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public String getFilePath() {
		return FilePath;
	}

	public int getId() {
		return Id;
	}

	public String getLoginTel() {
		return loginTel;
	}

	public String getOldFileName() {
		return OldFileName;
	}

	public String getTitle() {
		return Title;
	}

	public int getUserId() {
		return UserId;
	}

	public boolean isRead() {
		return isRead;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setContents(String contents) {
		Contents = contents;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setCreateUser(String createUser) {
		CreateUser = createUser;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setLoginTel(String loginTel) {
		this.loginTel = loginTel;
	}

	public void setOldFileName(String oldFileName) {
		OldFileName = oldFileName;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

}
