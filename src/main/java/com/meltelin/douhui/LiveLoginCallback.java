package com.meltelin.douhui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.util.Logger;

/**
 * Result of the chat sign-in the live player starts when the user is not signed in yet; on success
 * the conversations are loaded so the live comments can be sent and received.
 */
class LiveLoginCallback implements EMCallBack {

	final LivePlayerActivity activity;

	LiveLoginCallback(LivePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Logger.log(activity.getClass().getSimpleName() + " login Huanxin onSuccess");
		EMClient.getInstance().chatManager().loadAllConversations();
	}

	@Override
	public void onError(int code, String error) {
		Logger.log(activity.getClass().getSimpleName() + " login Huanxin error code:" + code
				+ " detail:" + error);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
