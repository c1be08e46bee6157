/*
 * Handles contact events: additions and accepted requests add the user through HuanxinManager,
 * deletions remove them, and invitations or declines are stored as InviteMessage rows, followed by
 * a notify tone and an action_contact_changed broadcast.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.EMContactListener;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.util.Logger;

import java.util.List;

class HuanxinContactListener implements EMContactListener {

	final HuanxinManager util;

	HuanxinContactListener(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public void onContactAdded(String userId) {// 添加了一个联系人,userId是对方的id
		Logger.log("HuanxinUtil onContactAdded " + userId);
			util.addStrangerContact(userId);
	}

	@Override
	public void onContactDeleted(String userId) {// 被对方删除了
		Logger.log("HuanxinUtil onContactDeleted " + userId);
			util.deleteContact(userId);
	}

													// 对方发出了好友邀请,userId是对方的环信id
	@Override
	public void onContactInvited(String userId, String reason) {
		Logger.log("HuanxinUtil onContactInvited " + userId + " reason :" + reason);

		// Drops earlier personal invites from this user (rows with a group id are kept), so only
		// the newest one remains.
		List<InviteMessage> msgs = InviteMessage.getAllInviteMsgList();
		if (null != msgs) {
			for (InviteMessage msg : msgs) {
				if (msg.getGroupId() == null && msg.getFrom().equals(userId)) {
					msg.delete();
				}
			}
		}

		// 自己封装的javabean
		int index = reason.indexOf(",");

		if (index > -1) {
			InviteMessage msg = new InviteMessage();
			msg.setFrom(userId);

				msg.setFromName(reason.substring(0, index));
			msg.setTime(System.currentTimeMillis());
			msg.setReason(reason.substring(index + 1));
			msg.setUnRead(1);
			// Status 0 for a received invite; the decline record below uses 1.
			msg.setStatus(0);
			msg.save();

			util.getVoicePlayer().playNotifyTone(null);
			util.broadcastManager.sendBroadcast(new Intent(
					"action_contact_changed"));
		}
	}

	@Override
	public void onFriendRequestAccepted(String username) {
		Logger.log("HuanxinUtil onContactAgreed " + username);
		util.addStrangerContact(username);
	}

	@Override
	public void onFriendRequestDeclined(String username) {
		Logger.log("HuanxinUtil onContactRefused " + username);
		// Same cleanup as for invites, so the decline record replaces any pending invite from this
		// user.
		List<InviteMessage> msgs = InviteMessage.getAllInviteMsgList();
		if (null != msgs) {
			for (InviteMessage msg : msgs) {
					if (msg.getGroupId() == null
							&& msg.getFrom().equals(username)) {
						msg.delete();
					}
			}
		}
		// 自己封装的javabean
		InviteMessage msg = new InviteMessage();
		msg.setFrom(username);
		msg.setTime(System.currentTimeMillis());
		msg.setReason("");// 拒绝原因
		msg.setUnRead(1);
		msg.setStatus(1);
		msg.save();

		util.getVoicePlayer().playNotifyTone(null);
		util.broadcastManager.sendBroadcast(new Intent(
				"action_contact_changed"));

	}
}
