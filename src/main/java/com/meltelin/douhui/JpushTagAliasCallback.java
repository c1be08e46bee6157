/*
 * Receives the JPush alias and tag result. Code 0 with a non-empty alias marks the tag as saved.
 * Code 6002 retries by posting message 8 with the alias after 2 seconds. Any other code is only
 * logged.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import cn.jpush.android.api.TagAliasCallback;

import com.meltelin.douhui.util.Logger;

import java.util.Set;

class JpushTagAliasCallback implements TagAliasCallback {
	final MainActivity activity;

	JpushTagAliasCallback(MainActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void gotResult(int responseCode, String tempAlias, Set<String> set) {
		switch (responseCode) {
		case 0:
			Logger.logQuiet("MainActivtyNew setJpush Tag success alias:" + tempAlias);
			if (!TextUtils.isEmpty(tempAlias)) {
				activity.app.setJpushTagSaved(true);
			}
			break;
		case 6002:
			Logger.logQuiet("MainActivtyNew setJpush Tag timeout Try again after 2s");
			// With no handler, no retry is scheduled.
			if (activity.handler != null) {
				activity.handler.sendMessageDelayed(activity.handler.obtainMessage(8, tempAlias), 2000L);
			}
			break;
		default:
			Logger.logQuiet("MainActivtyNew setJpush Tag Failed with errorCode :" + responseCode);
		}
	}
}
