package com.meltelin.douhui.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelin.douhui.util.Logger;

/**
 * Wakes the upload service on screen, power, time-tick and connectivity broadcasts: the pending
 * uploads are retried and the service is started again so it keeps running.
 */
class ScreenStateReceiver extends BroadcastReceiver {

	final UploadOrderService service;

	ScreenStateReceiver(UploadOrderService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every action is handled alike. The intent's action is only logged and never branched on.
		Logger.log("ScreenStateReceiver onReceive :" + intent.getAction());
		service.pauseAll();
		service.restartService();
	}
}
