/*
 * Wraps a caller's logout callback: it logs each event, resets HuanxinManager on both success and
 * error, and forwards the event to the optional caller callback.
 */
package com.meltelin.douhui.chat;

import com.hyphenate.EMCallBack;
import com.meltelin.douhui.util.Logger;

class HuanxinLogoutCallback implements EMCallBack {

	final HuanxinManager util;

	private final EMCallBack callback;

	HuanxinLogoutCallback(HuanxinManager util, EMCallBack callback) {
		this.util = util;
		this.callback = callback;
	}

	@Override
	public void onError(int code, String error) {
		Logger.log("HuanxinUtil Logout onError :" + error);
		// Reset runs even when logout fails, and before the caller is told, so the caller sees
		// cleared state on both paths.
		util.reset();
		if (callback != null) {
			callback.onError(code, error);
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		Logger.log("HuanxinUtil Logout onProgress .:" + progress);
		if (callback != null) {
			callback.onProgress(progress, status);
		}
	}

	@Override
	public void onSuccess() {
		Logger.log("HuanxinUtil Logout onSuccess ...");
		util.reset();
		if (callback != null) {
			callback.onSuccess();
		}
	}

}
