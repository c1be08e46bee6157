/*
 * Handles two broadcasts for the main activity. On a connectivity change with a network available,
 * it runs pending update and token checks. On the token-fetch action, it posts message 7 to the
 * activity handler after 100 ms.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meltelin.douhui.util.NetworkUtil;

class ConnectivityReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ConnectivityReceiver(MainActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				if (activity.app.isNeedCheckUpdate()) {
					activity.checkAppUpdate();
				}
				if (activity.app.isNeedGetNextExpire()) {
					// The flag is cleared before scheduling, so a later connectivity event does
					// not schedule the refresh again.
					activity.app.saveNeedGetNextExpire(false);
					activity.scheduleTokenRefresh();
				}
			}
		} else if ("action_need_token_fetch".equals(action)) {
			if (activity.handler != null) {
				// Skipped when the activity has no handler.
				activity.handler.sendEmptyMessageDelayed(7, 100L);
			}
		}
	}
}
