package com.meltelin.douhui.chat;

import com.hyphenate.chat.EMMessage;

/**
 * 新消息提醒的设置: AudioPlayer 提醒前逐项询问
 */
public interface MessageFilter {
	/**
	 * 扬声器是否打开(语音消息外放)
	 */
	public boolean isSpeakerOpened();

	/**
	 * 该消息是否在通知栏提醒
	 */
	public boolean isMsgNotifyAllowed(EMMessage message);

	/**
	 * 该消息是否播放提示音
	 */
	public boolean isMsgSoundAllowed(EMMessage message);

	/**
	 * 该消息是否震动提醒
	 */
	public boolean isMsgVibrateAllowed(EMMessage message);
}
