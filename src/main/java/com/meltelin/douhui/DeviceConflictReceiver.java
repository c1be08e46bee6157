/*
 * Logs every received action. For a device-conflict or account-removed broadcast, it shows a
 * matching toast and logs the user out from the main activity. Other actions are only logged.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

class DeviceConflictReceiver extends BroadcastReceiver {
	final MainActivity activity;

	DeviceConflictReceiver(MainActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.log("MainActivity onReceiveAction :" + action);
		if ("action_device_conflict".equals(action)) {// 账号异地登录
			ToastUtil.showShortToast(activity.app, "该账号已在其他终端登录了");
			activity.app.logout(activity, false);
		} else if ("action_account_removed".equals(action)) {
			ToastUtil.showShortToast(activity.app, "此用户已被移除");
			activity.app.logout(activity, false);
		}
	}
}
