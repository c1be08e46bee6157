/*
 * Handles app-wide group events. Invitations, join requests and auto-accepted invitations become
 * InviteMessage records through saveInviteMessage. It stores each record unread with the current
 * time, plays the default alert and broadcasts action_group_changed through the manager's
 * broadcast manager. Removal from a group and group dissolution delete the local conversation with
 * its messages and broadcast the same action.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.util.Logger;

import java.util.List;

/**
 * 全局群组事件: 邀请和申请记入邀请消息表,群被解散或被移出群时删除本地会话,
 * 然后广播 action_group_changed 刷新会话列表
 */
class GroupChangeListener2 extends GroupChangeListener {

	final HuanxinManager util;

	GroupChangeListener2(HuanxinManager util) {
		this.util = util;
	}

	/**
	 * 同一个群同一来源的旧记录只保留最新的一条
	 */
	private void saveInviteMessage(InviteMessage msg) {
		// Duplicates are matched on group id and from. Invitations set from to the group id, so
		// each group keeps one invitation record, while join requests keep one record per
		// applicant.
		List<InviteMessage> msgs = InviteMessage.getAllInviteMsgList();
		if (null != msgs) {
			for (InviteMessage old : msgs) {
				if (msg.getGroupId().equals(old.getGroupId())
						&& msg.getFrom().equals(old.getFrom())) {
					old.delete();
				}
			}
		}
		msg.setTime(System.currentTimeMillis());
		msg.setUnRead(1);
		msg.save();

		// Passing null makes playNotifyTone use the default sound and vibrate rules instead of a
		// message filter.
		util.getVoicePlayer().playNotifyTone(null);
		util.broadcastManager.sendBroadcast(new Intent("action_group_changed"));
	}

	// 收到加群邀请
	@Override
	public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
		Logger.log("HuanxinUtil onInvitationReceived group:" + groupId + " inviter:" + inviter);
		InviteMessage msg = new InviteMessage();
		msg.setFrom(groupId);
		msg.setGroupId(groupId);
		msg.setGroupName(groupName);
		msg.setGroupInviter(inviter);
		msg.setReason(reason);
		msg.setStatus(InviteMessage.GROUPINVITATION);
		saveInviteMessage(msg);
	}

	// 有人申请加入自己的群
	@Override
	public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
		Logger.log("HuanxinUtil onRequestToJoinReceived group:" + groupId + " applicant:" + applicant);
		InviteMessage msg = new InviteMessage();
		msg.setFrom(applicant);
		msg.setGroupId(groupId);
		msg.setGroupName(groupName);
		msg.setReason(reason);
		msg.setStatus(InviteMessage.BEAPPLYED);
		saveInviteMessage(msg);
	}

	// 被邀请后自动加入了群
	@Override
	public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
		Logger.log("HuanxinUtil onAutoAcceptInvitationFromGroup group:" + groupId + " inviter:" + inviter);
		// The group may not be in the local cache yet, in which case its id is used as the name.
		EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
		InviteMessage msg = new InviteMessage();
		msg.setFrom(groupId);
		msg.setGroupId(groupId);
		msg.setGroupName(group == null ? groupId : group.getGroupName());
		msg.setGroupInviter(inviter);
		msg.setReason(inviteMessage);
		msg.setStatus(InviteMessage.GROUPINVITATION_ACCEPTED);
		saveInviteMessage(msg);
	}

	// 被移出群
	@Override
	public void onUserRemoved(String groupId, String groupName) {
		Logger.log("HuanxinUtil onUserRemoved group:" + groupId);
		removeGroupConversation(groupId);
	}

	// 群被群主解散
	@Override
	public void onGroupDestroyed(String groupId, String groupName) {
		Logger.log("HuanxinUtil onGroupDestroyed group:" + groupId);
		removeGroupConversation(groupId);
	}

	private void removeGroupConversation(String groupId) {
		// Passing true also deletes the conversation's stored messages.
		EMClient.getInstance().chatManager().deleteConversation(groupId, true);
		InviteMessage.deleteMsgByName(groupId);
		util.broadcastManager.sendBroadcast(new Intent("action_group_changed"));
	}
}
