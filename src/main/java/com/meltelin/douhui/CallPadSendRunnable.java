/*
 * Saves a call-log entry for the dialed number through CallLogRepository, then sends message 2 to
 * the activity's UI handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.CallLogRepository;

class CallPadSendRunnable implements Runnable {

	final CallPadActivity activity;
	private final String number;
	
	CallPadSendRunnable(CallPadActivity callpadactivity, String s) {
		super();
		this.activity = callpadactivity;
		this.number = s;
	}

	public void run() {
		CallLogRepository.saveCallLog(activity.app, number);
		activity.uiHandler.sendEmptyMessage(2);
	}
}
