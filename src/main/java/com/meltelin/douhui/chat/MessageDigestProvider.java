package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;

/**
 * A simple wrapper of access to message digest implementation
 *
 */
public interface MessageDigestProvider {	
	/**
	 * Implementations supply the icon, title, digest text and launch Intent used when notifying
	 * about a message.
	 */
	public int getIconResId(EMMessage message);
	public String getTitle(EMMessage message);
	public String getDigest(EMMessage message);
	public String getDigestForRange(EMMessage message, int start, int end);
	public Intent getIntent(EMMessage message);
}
