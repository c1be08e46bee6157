/*
 * Stores system messages for signed-in users in the JobMessage table through ORMLite and reads
 * them back per user. Each row carries its owner's phone number in loginTel and a companyId. The
 * two static queries match rows on loginTel in SQL, then drop rows whose companyId differs from
 * the current user's, except rows whose replyMode is TYPE_ORDER_MSG, which stay for any company.
 * save writes the publisher ShortUser before the message, so the foreign reference points at a
 * stored row.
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
 * 系统消息
 */
@DatabaseTable(tableName = "JobMessage")
public class JobMessage extends BaseBean {

	/**
	 * Assigned by the database when the row is inserted, so a message built in code holds 0 until
	 * it is saved.
	 */
	@DatabaseField(generatedId = true)
	private transient int id;

	/***
	 * 发出者
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private ShortUser PublisherUser;

	@DatabaseField
	private String Title;
	/***
	 * 关联对象ID
	 */
	@DatabaseField
	private int replyModeId;

	/***
	 * 评论ID
	 */
	@DatabaseField
	private int commentId;

	/***
	 * 时间
	 */
	@DatabaseField
	private String receiveTime;

	/***
	 * 类型
	 */
	@DatabaseField
	private int replyMode;

	/***
	 * 是否已读
	 */
	@DatabaseField
	private transient boolean isReaded;

	/***
	 * 内容
	 */
	@DatabaseField
	private String replyContent;

	/***
	 * 是否为赞
	 */
	@DatabaseField
	private boolean isLikeMode;

	/***
	 * 所属用户
	 */
	@DatabaseField
	private transient String loginTel;

	/***
	 * 租户ID
	 */
	@DatabaseField
	private int companyId;

	/***
	 * 订单消息类型，不按租户过滤
	 */
	public static final int TYPE_ORDER_MSG = 0xff;

	/**
	 * Values for replyMode; within this class only TYPE_ORDER_MSG changes how queries behave.
	 */
	public static final int TYPE_Book = 1; // 图书
	public static final int TYPE_COMMENT = 2;// 评论消息
	public static final int TYPE_Course = 3; // 课程
	public static final int TYPE_MyBooks = 4; // 我的图书
	public static final int TYPE_Paper = 5; // 试卷
	public static final int TYPE_Circle = 6; // 圈子
	public static final int TYPE_Topic = 7;// 话题
	public static final int TYPE_Question = 8;// 提问
	public static final int TYPE_InvestigatePaper = 9;// 调查问卷
	public static final int TYPE_QA = 10;// 问答
	public static final int TYPE_NOTIFICATION = 11;// 通知公告
	public static final int TYPE_ASKQ_INVITE = 12;// 问答邀请

	/**
	 * Returns the logged-in user's messages whose companyId equals the user's, plus all order
	 * messages whatever their company. Returns null when no user is logged in, or when building or
	 * running the query throws; the exception is only logged.
	 */
	public static List<JobMessage> getCurrentUserMsgs() {
		List<JobMessage> msgs = null;

		LoginUser user = NetController.getInstance().getUser();
		if (user == null) {
			return msgs;
		}

		try {
			QueryBuilder<JobMessage, ?> queryBuilder = DatabaseHelper.getInstance().getDao(JobMessage.class)
					.queryBuilder();
			// Only the loginTel match runs in SQL; the company filter is applied in memory below.
			Where<JobMessage, ?> where = queryBuilder.where();
			// 用户为登陆用户
			where.eq("loginTel", user.getTelNum());

			if (user != null) {
				msgs = queryBuilder.query();
			}

			// Walks from the end so that removing an element never shifts an index still to be
			// visited. Example: companies [1, 2, 1] with user company 1 remove index 1, and index
			// 0 is still read correctly.
			int sizeMsg = (msgs == null ? 0 : msgs.size());
			if (sizeMsg > 0) {
				for (int index = sizeMsg - 1; index > -1; index--) {
					JobMessage msg = msgs.get(index);
					// Order messages skip the company check and stay in the list.
					if (msg.getReplyMode() == TYPE_ORDER_MSG) {
						continue;
					}
					if (msg.getCompanyId() != user.getCompanyId()) {
						msgs.remove(index);
					}
				}
			}

		} catch (Exception e) {
			Logger.log("JobMessage getCurrentUserMsgs exception:" + e.toString());
		}

		return msgs;
	}

	/**
	 * Same as getCurrentUserMsgs, but SQL also requires isReaded to be false, so only unread
	 * messages come back, with the same company filter and the same null results.
	 */
	public static List<JobMessage> getCurrentUserMsgsAndUnRead() {
		List<JobMessage> msgs = null;

		LoginUser user = NetController.getInstance().getUser();
		if (user == null) {
			return msgs;
		}

		try {
			QueryBuilder<JobMessage, ?> queryBuilder = DatabaseHelper.getInstance().getDao(JobMessage.class)
					.queryBuilder();
			Where<JobMessage, ?> where = queryBuilder.where();
			where.eq("loginTel", user.getTelNum()).and().eq("isReaded", false);

			if (user != null) {
				msgs = queryBuilder.query();
			}

			int sizeMsg = (msgs == null ? 0 : msgs.size());
			if (sizeMsg > 0) {
				// Backward walk for the same reason as in getCurrentUserMsgs.
				for (int index = sizeMsg - 1; index > -1; index--) {
					JobMessage msg = msgs.get(index);
					if (msg.getReplyMode() == TYPE_ORDER_MSG) {
						continue;
					}
					if (msg.getCompanyId() != user.getCompanyId()) {
						msgs.remove(index);
					}
				}
			}

		} catch (Exception e) {
			Logger.log("JobMessage getCurrentUserMsgsAndUnRead exception:" + e.toString());
		}

		return msgs;
	}

	public int getCommentId() {
		return commentId;
	}

	public int getCompanyId() {
		return companyId;
	}

	public int getId() {
		return id;
	}

	public String getLoginTel() {
		return loginTel;
	}

	public ShortUser getPublisherUser() {
		return PublisherUser;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public int getReplyMode() {
		return replyMode;
	}

	public int getReplyModeId() {
		return replyModeId;
	}

	public String getTitle() {
		return Title;
	}

	public boolean isLikeMode() {
		return isLikeMode;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void print() {
		Logger.log("title :" + Title + " replyMode:" + replyMode + " modeId:" + replyModeId + " IsLikeMode:"
				+ isLikeMode + " content:" + replyContent);
	}

	/**
	 * Saves the publisher first so the foreign column of this message refers to an existing
	 * ShortUser row; with a null publisher that step is skipped.
	 */
	@Override
	public void save() {
		if (PublisherUser != null) {
			PublisherUser.save();
		}
		saveObject(this);
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLikeMode(boolean isLikeMode) {
		this.isLikeMode = isLikeMode;
	}

	public void setLoginTel(String loginTel) {
		this.loginTel = loginTel;
	}

	public void setPublisherUser(ShortUser publisherUser) {
		PublisherUser = publisherUser;
	}

	/**
	 * Changes only this object; the unread query reads the stored isReaded column, so it sees the
	 * change only once the row is written back.
	 */
	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyMode(int replyMode) {
		this.replyMode = replyMode;
	}

	public void setReplyModeId(int replyModeId) {
		this.replyModeId = replyModeId;
	}

	public void setTitle(String title) {
		Title = title;
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

}
