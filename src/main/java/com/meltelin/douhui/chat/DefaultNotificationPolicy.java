package com.meltelin.douhui.chat;

import com.hyphenate.chat.EMMessage;

class DefaultNotificationPolicy implements MessageFilter {

	final HuanxinManager util;

	DefaultNotificationPolicy(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isOutgoing(EMMessage message) {
		return util.application.isNewMsgNotification();
	}

	@Override
	public boolean accepts(EMMessage message) {
		return util.application.isNewMsgSound();
	}

	@Override
	public boolean isRead(EMMessage message) {
		return true;
	}

}
