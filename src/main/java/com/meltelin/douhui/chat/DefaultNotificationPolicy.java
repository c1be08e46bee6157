/*
 * Decides per-message notification behaviour: showing and sounding follow the application's saved
 * settings, while speaker and vibration return true for every message.
 */
package com.meltelin.douhui.chat;

import com.hyphenate.chat.EMMessage;

class DefaultNotificationPolicy implements MessageFilter {

	final HuanxinManager util;

	DefaultNotificationPolicy(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public boolean isSpeakerOpened() {
		return true;
	}

	@Override
	public boolean isMsgNotifyAllowed(EMMessage message) {
		return util.application.isNewMsgNotification();
	}

	@Override
	public boolean isMsgSoundAllowed(EMMessage message) {
		return util.application.isNewMsgSound();
	}

	@Override
	public boolean isMsgVibrateAllowed(EMMessage message) {
		return true;
	}

}
