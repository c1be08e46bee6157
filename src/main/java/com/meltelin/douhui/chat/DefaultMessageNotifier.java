/*
 * Supplies notification content for incoming chat messages: a fixed launcher icon, a text digest,
 * and the Intent opened on tap, while title and range digest return null. The Intent targets the
 * video call screen whenever util.inVideoCall is set, otherwise the chat screen with a numeric
 * chatType extra.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessage.Type;
import com.meltelin.douhui.CallVideoActivity;
import com.meltelin.douhui.ChatActivity;
import com.meltelin.douhui.R;

class DefaultMessageNotifier implements MessageDigestProvider {

	final HuanxinManager util;

	DefaultMessageNotifier(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public String getTitle(EMMessage message) {
		return null;
	}

	@Override
	public int getIconResId(EMMessage message) {
		return R.drawable.ic_launcher;
	}

	@Override
	public String getDigest(EMMessage message) {
		String digest = HuanxinManager.getMessageDigest(message, util.application);
		if(message.getType() == Type.TXT){
			// Replaces every bracketed run of two or three characters, e.g. "hi [ab]" becomes "hi
			// [表情]", while "[abcd]" is left as is.
			digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]");
		}
		return digest;
	}

	@Override
	public String getDigestForRange(EMMessage message, int start,
			int end) {
		return null;
	}

	@Override
	public Intent getIntent(EMMessage message) {
		Intent intent;

		// chatType extras: 1 one-to-one, 2 group, 4 group flagged is_message_secret, 3 any other
		// chat type such as ChatRoom.
		if(util.inVideoCall){
			intent = new Intent(util.application, CallVideoActivity.class);
		}else {
			intent = new Intent(util.application, ChatActivity.class);
			ChatType chatType = message.getChatType();
			if (chatType == ChatType.Chat) {
				intent.putExtra("userId", message.getFrom());
				intent.putExtra("chatType", 1);
			} else {
				// For group and other non-single chats the target is the conversation id in getTo,
				// not the sender.
				intent.putExtra("userId", message.getTo());
				if (chatType == ChatType.GroupChat) {
					if (message.getBooleanAttribute("is_message_secret", false)) {
						intent.putExtra("chatType", 4);
					} else if (message.getBooleanAttribute("is_message_yimsg", false)) {
						// Group messages flagged is_message_yimsg return a null Intent.
						intent = null;
					} else {
						intent.putExtra("chatType", 2);
					}
				} else {
					intent.putExtra("chatType", 3);
				}
			}
		}

		return intent;
	}
}
