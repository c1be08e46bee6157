/*
 * Binds the messages of one chat conversation to a ListView, with one chat row view per message.
 * The message array starts as null and is filled only when ChatMessageHandler handles code 0,
 * which copies all of the conversation's messages into it. The refresh and scroll methods post
 * codes to that handler instead of changing the list directly. Posting the code for a reload
 * before the code for a selection makes the list rebuild before the scroll. After release() clears
 * the handler, every refresh and scroll call does nothing.
 */
package com.meltelin.douhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMMessage.Type;
import com.meltelin.douhui.view.chatrow.ChatRowVoiceCall;
import com.meltelin.douhui.view.chatrow.EaseChatRow;
import com.meltelin.douhui.view.chatrow.EaseChatRowFile;
import com.meltelin.douhui.view.chatrow.EaseChatRowImage;
import com.meltelin.douhui.view.chatrow.EaseChatRowLocation;
import com.meltelin.douhui.view.chatrow.EaseChatRowRevoke;
import com.meltelin.douhui.view.chatrow.EaseChatRowText;
import com.meltelin.douhui.view.chatrow.EaseChatRowVideo;
import com.meltelin.douhui.view.chatrow.EaseChatRowVoice;

public class ChatRowListener extends BaseAdapter {
	/**
	 * Snapshot of the conversation's messages. ChatMessageHandler replaces it, and getCount and
	 * getMessage read it; null means no rows.
	 */
	EMMessage[] messages = null;
	private boolean secretMode = false;

	private ChatInputListener messageListener;
	EMConversation conversation;
	ListView listView;
	private Handler handler = null;
	private Context context;

	public ChatRowListener(Context context, EMConversation conversation,
			ListView listView) {
		super();
		this.context = context;
		this.listView = listView;
		this.conversation = conversation;
		// The handler is tied to the Looper of the thread that builds this adapter, so the reloads
		// and selections run on that thread.
		this.handler = new ChatMessageHandler(this);
	}

	/**
	 * Chooses the row class from the message type and its flags. A text message flagged as a voice
	 * call or video call gets ChatRowVoiceCall. A text message flagged revoke_action gets the
	 * revoke row, and any other text message gets the plain text row. This order must stay in step
	 * with getItemViewType, because recycled rows are reused by their view type.
	 */
	protected EaseChatRow createChatRow(Context context, EMMessage message,
			int position) {
		EaseChatRow chatRow = null;
		switch (message.getType()) {
		case TXT:
			if (!message.getBooleanAttribute("is_voice_call",
					false)&&!message.getBooleanAttribute("is_video_call",
					false)) {
				chatRow = message.getBooleanAttribute("revoke_action",
						false) ? new EaseChatRowRevoke(context, message,
						position, this) : new EaseChatRowText(context, message, position, this);
			} else {
				chatRow = new ChatRowVoiceCall(context, message, position, this);
			}
			break;
		case IMAGE:
			chatRow = new EaseChatRowImage(context, message, position, this);
			break;
		case VIDEO:
			chatRow = new EaseChatRowVideo(context, message, position, this);
			break;
		case LOCATION:
			chatRow = new EaseChatRowLocation(context, message, position, this);
			break;
		case VOICE:
			chatRow = new EaseChatRowVoice(context, message, position, this);
			break;
		case FILE:
			chatRow = new EaseChatRowFile(context, message, position, this);
			break;
		}

		return chatRow;
	}
	public void release() {

		if (messages != null) {
			messages = null;
		}

		if (handler != null) {
			// Passing null drops every pending code, so no reload or scroll runs after release.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}
	public void scrollToPosition(int position) {
		if (handler != null) {
			// The reload is queued before the selection, and the handler runs them in that order,
			// so position is applied to the fresh array.
			handler.sendMessage(handler.obtainMessage(0));
			Message msg = handler.obtainMessage(2);
			msg.arg1 = position;
			handler.sendMessage(msg);
		}
	}
	public void setMessageListener(ChatInputListener chatMessageListener) {
		messageListener = chatMessageListener;
	}
	public void setSecretMode(boolean secretMode) {
		this.secretMode = secretMode;
	}

	public EMMessage getMessage(int pos) {
		if (messages != null && pos < messages.length) {
			return messages[pos];
		}
		return null;
	}
	public void refreshMessages() {
		// A reload that is already pending is not queued twice, so a burst of refresh calls gives
		// one reload.
		if (handler != null && !handler.hasMessages(0)) {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}
	public void scrollToLatest() {
		if (handler != null) {
			// Pending reloads and scrolls are dropped first. Then both codes are re-queued with
			// the same 100 ms delay, so the reload runs before the scroll to the last row.
			handler.removeMessages(0);
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(0, 100);
			handler.sendEmptyMessageDelayed(1, 100);
		}
	}

	public boolean isSecretMode() {
		return secretMode;
	}
	@Override
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}
	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps each message to a view type from 0 to 16, split by the send direction. For example, a
	 * received image gives 5 and a sent image gives 2. A text message that is flagged both as a
	 * voice call and as a video call counts as a voice call, with 13 or 12. A missing message or
	 * an unlisted type gives -1.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		EMMessage message = getMessage(position);
		if (message == null) {
			return -1;
		}
		if (message.getType() == Type.TXT) {
			if (message.getBooleanAttribute(
					"is_voice_call", false)) {
				type = message.direct() == Direct.RECEIVE ? 13 : 12;
			} else if (message.getBooleanAttribute(
					"is_video_call", false)) {
				type = message.direct() == Direct.RECEIVE ? 15 : 14;
			} else if (message.getBooleanAttribute("revoke_action",
					false)) {
				type = 16;
			} else {
				type = message.direct() == Direct.RECEIVE ? 0 : 1;
			}
		} else if (message.getType() == Type.IMAGE) {
			type = message.direct() == Direct.RECEIVE ? 5 : 2;
		} else if (message.getType() == Type.LOCATION) {
			type = message.direct() == Direct.RECEIVE ? 4 : 3;
		} else if (message.getType() == Type.VOICE) {
			type = message.direct() == Direct.RECEIVE ? 7 : 6;
		} else if (message.getType() == Type.VIDEO) {
			type = message.direct() == Direct.RECEIVE ? 9 : 8;
		} else if (message.getType() == Type.FILE) {
			type = message.direct() == Direct.RECEIVE ? 11 : 10;
		} else {
			type = -1;
		}
		return type;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getMessage(position);
		EaseChatRow chatRow;
		// A new row is built only when the ListView has no old view to reuse. Otherwise the
		// recycled view is cast back to a chat row and rebound with setUpView.
		if (convertView == null) {
			chatRow = createChatRow(context, message, position);
		} else {
			chatRow = (EaseChatRow) convertView;
		}

		chatRow.setUpView(message, position, messageListener);
		return chatRow;
	}

	@Override
	public int getViewTypeCount() {
		// This must cover every value that getItemViewType returns from 0 to 16, which is 17
		// types.
		return 17;
	}
}
