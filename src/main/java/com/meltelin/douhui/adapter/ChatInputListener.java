package com.meltelin.douhui.adapter;

import com.hyphenate.chat.EMMessage;

/**
 * Row interaction callbacks handed to every chat row through setUpView.
 */
public interface ChatInputListener {
	boolean onBubbleLongClick(EMMessage message);
	void onBubbleClick(EMMessage message);
	void onResendClick(EMMessage message);
	void onAvatarClick(String username);
}
