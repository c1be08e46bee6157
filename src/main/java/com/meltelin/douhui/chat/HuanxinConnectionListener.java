/*
 * Reacts to Hyphenate connection changes: on connect it starts a contact fetch if contacts are not
 * yet synced and always syncs user info; on disconnect it turns two error codes into local
 * broadcasts.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;

import com.hyphenate.EMConnectionListener;
import com.meltelin.douhui.util.Logger;

/**
 * 环信连接服务器监听器(网络连接/断开连接)
 */
class HuanxinConnectionListener implements EMConnectionListener {

	final HuanxinManager util;

	HuanxinConnectionListener(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public void onConnected() {
		Logger.log("HuanxinUtil onConnected " +
					"hasSyncContact :" + util.contactsSynced);

		if (!util.contactsSynced) {
			util.fetchContactsFromServer();
		}
		util.syncUserInfo();
	}

	@Override
	public void onDisconnected(int error) {
		Logger.log("HuanxinUtil onDisconnected error :" + error);
		// Any other disconnect code is only logged.
		if (error == 207) {// 账号被删除
			Intent intent = new Intent("action_account_removed");
			util.broadcastManager.sendBroadcast(intent);
		} else if (error == 206) {// 账号在其他设备上登录
			Intent intent = new Intent("action_device_conflict");
			util.broadcastManager.sendBroadcast(intent);
		}
	}
}
