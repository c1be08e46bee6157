/*
 * Stores invitation messages in the InviteMessage table, each with its sender, group, reason,
 * status code, timestamp and unread count. Static helpers read all messages, optionally ordered by
 * the time column, and find or delete them by the from column. Another helper marks every row
 * read. A summary helper returns the first time-ordered message carrying the unread total of all
 * rows. The id is generated by the database, so a new row needs no id before saving.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "InviteMessage")
public class InviteMessage extends BaseBean {

	@DatabaseField
	private String from;

	@DatabaseField
	private String fromName;

	@DatabaseField
	private String groupId;

	@DatabaseField
	private String groupName;

	/**
	 * generatedId: the database assigns the id when the row is created, and ORMLite writes it back
	 * into this field.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String groupInviter;

	@DatabaseField
	private String reason;

	/**
	 * Holds one of the codes below. setStatus stores any int unchecked.
	 */
	@DatabaseField
	private int status;

	/**
	 * Ordering key for the two queries that sort by time.
	 */
	@DatabaseField
	private long time;

	@DatabaseField
	private int unRead;

	/**
	 * Status codes 0 to 8 for the status column.
	 */
	public static final transient int BEINVITEED = 0;
	public static final transient int BEREFUSED = 1;
	public static final transient int BEAGREED = 2;
	public static final transient int BEAPPLYED = 3;
	public static final transient int AGREED = 4;
	public static final transient int REFUSED = 5;

	public static final transient int GROUPINVITATION = 6;
	public static final transient int GROUPINVITATION_ACCEPTED = 7;
	public static final transient int GROUPINVITATION_DECLINED = 8;

	/**
	 * 根据来源用户删除对应的邀请消息
	 * 
	 * @param tableName
	 */
	public static void deleteMsgByName(String tableName) {
		// The value passed as tableName is matched against the from column, so every message with
		// that sender is removed, not just one.
		deleteByColumn(InviteMessage.class, "from", tableName);
	}

	/**
	 * 获取所有邀请消息
	 */
	public static List<InviteMessage> getAllInviteMsgList() {
		return find(InviteMessage.class);
	}

	/**
	 * 获取所有按时间排序的邀请消息
	 */
	public static List<InviteMessage> getAllInviteMsgListOrderTime() {
		return findOrderByColumn(InviteMessage.class, "time");
	}

	/**
	 * 根据来源用户获取对应的邀请消息
	 * 
	 * @param tableName
	 * @return 返回null 表示没找到
	 */
	public static InviteMessage getInviteMsgFromId(String tableName) {
		// Several messages can share a from value, and only the first row the query returns is
		// kept. Null means no match or a null list.
		List<InviteMessage> list = findByColumnName(InviteMessage.class, "from", tableName);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 按时间排序取第一条消息，并把所有消息的未读数之和设到它上面
	 */
	public static InviteMessage getLatestInviteMsgAndAllUnread() {
		InviteMessage lastMsg = null;
		int size = 0;
		int unRead = 0;
		final List<InviteMessage> list = findOrderByColumn(InviteMessage.class, "time");
		// A null query result is treated like an empty table and leads to a null return.
		if (list == null) {
			size = 0;
		} else {
			size = list.size();
		}
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				InviteMessage message = list.get(i);
				// The first row of the time-ordered list becomes the returned message.
				if (i == 0) {
					lastMsg = message;
				}
				// Summed over every row; with three
				// rows at unRead 1, 0 and 2 the result is 3.
				unRead += message.getUnRead();
			}
			// The summed count replaces this message's own unRead only in memory. Nothing here
			// saves it, so the row keeps its own count.
			lastMsg.setUnRead(unRead);
			return lastMsg;
		} else {
			return lastMsg;
		}
	}

	/**
	 * 将所有的消息置为已读
	 */
	public static void markAllReaded() {
		// Sets unRead to "0" on every row in a single update.
		updateColumnOfAll(InviteMessage.class, "unRead", String.valueOf(0));
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

	public String getFrom() {
		return from;
	}

	public String getFromName() {
		return fromName;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupInviter() {
		return groupInviter;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getId() {
		return id;
	}

	public String getReason() {
		return reason;
	}

	public int getStatus() {
		return status;
	}

	public long getTime() {
		return time;
	}

	public int getUnRead() {
		return unRead;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupInviter(String groupInviter) {
		this.groupInviter = groupInviter;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStatus(int status) {
		this.status = status;

	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUnRead(int unRead) {
		this.unRead = unRead;
	}
}
