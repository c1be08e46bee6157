/*
 * Handles the queued work of ChatRowListener on the handler's thread, using the adapter's
 * package-private fields. Code 0 rebuilds the message array from the conversation, marks
 * everything read and redraws. Code 1 selects the last row, and code 2 selects the row in arg1.
 */
package com.meltelin.douhui.adapter;

import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMMessage;

class ChatMessageHandler extends Handler {
	
	final ChatRowListener adapter;
	
	ChatMessageHandler(ChatRowListener adapter) {
		this.adapter = adapter;
	}
	
	private void reloadMessages() {
		adapter.messages = adapter.conversation.getAllMessages().toArray(
				new EMMessage[0]);
		adapter.conversation.markAllMessagesAsRead();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			reloadMessages();
			break;
		case 1:
			// An empty array has no last row, and selecting length - 1 would then select -1.
			if (adapter.messages.length > 0) {
				adapter.listView.setSelection(adapter.messages.length - 1);
			}
			break;
		case 2:
			int position = msg.arg1;
			adapter.listView.setSelection(position);
			break;
		}
		
	}
}
