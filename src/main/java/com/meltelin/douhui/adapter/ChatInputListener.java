package com.meltelin.douhui.adapter;

import com.hyphenate.chat.EMMessage;

/**
 * Row interaction callbacks handed to every chat row through setUpView.
 */
public interface ChatInputListener {
	/**
	 * Returns true when the click was fully handled, so the row does nothing more.
	 */
	boolean onMessageClick(EMMessage message);
	void showMessageInfo(EMMessage message);
	void confirmResend(EMMessage message);
	void onAvatarClick(String username);
}
