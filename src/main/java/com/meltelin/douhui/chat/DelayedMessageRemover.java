/*
 * Deletes one message from a conversation after an optional sleep, then broadcasts
 * action_secret_msg_deleted so listening screens can refresh.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;

class DelayedMessageRemover implements Runnable{

	final HuanxinManager util;

	private final long delayMillis;

	private final EMConversation conversation;

	private final String messageId;

	DelayedMessageRemover(HuanxinManager util, long delayMillis, EMConversation conversation, String messageId) {
		this.util = util;
		this.delayMillis = delayMillis;
		this.conversation = conversation;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		// A zero or negative delay removes the message at once.
		if(delayMillis > 0){
			try {
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
				// Interruption only prints the trace; the removal still happens, just earlier.
				e.printStackTrace();
			}
		}
		conversation.removeMessage(messageId);
		util.broadcastManager.sendBroadcast(new Intent("action_secret_msg_deleted"));
	}
}
