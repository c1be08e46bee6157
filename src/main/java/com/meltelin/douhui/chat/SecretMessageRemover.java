/*
 * Removes one message from a conversation at once and broadcasts action_secret_msg_deleted; unlike
 * DelayedMessageRemover it never sleeps.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;

class SecretMessageRemover implements Runnable{

	final HuanxinManager util;

	private final EMConversation conversation;

	private final String messageId;

	SecretMessageRemover(HuanxinManager util, EMConversation conversation, String messageId) {
		this.util = util;
		this.conversation = conversation;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		conversation.removeMessage(messageId);
		util.broadcastManager.sendBroadcast(new Intent("action_secret_msg_deleted"));
	}
}
