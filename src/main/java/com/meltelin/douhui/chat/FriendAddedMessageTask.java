/*
 * Inserts a locally built "received" text message into the one-to-one conversation with a new
 * friend, inviting the user to say hello, then broadcasts action_contact_changed.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

class FriendAddedMessageTask implements Runnable {

	final HuanxinManager util;

	private final String username;

	FriendAddedMessageTask(HuanxinManager util, String username) {
		this.util = util;
		this.username = username;
	}

	@Override
	public void run() {
		try {
			// Waits 300 ms before touching the conversation; an interruption only prints the trace
			// and continues.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		EMConversation con = EMClient.getInstance().chatManager()
				.getConversation(username, EMConversation.EMConversationType.Chat, true);// 在本地会话中插入一条提示消息
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);

		msg.addBody(new EMTextMessageBody("我们已经是好友了,来打个招呼吧"));
		msg.setFrom(username);
		// Sets the same revoke_action attribute that HuanxinMessageListener puts on the tip it
		// inserts for a revoked message.
		msg.setAttribute("revoke_action", true);
		msg.setMsgTime(System.currentTimeMillis());
		con.insertMessage(msg);

		util.broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
	}
}
