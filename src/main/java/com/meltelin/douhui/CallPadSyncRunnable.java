/*
 * Syncs the call log for the given number through CallLogRepository, then sends message 2 to the
 * activity's UI handler, the same message CallPadSendRunnable sends.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.CallLogRepository;

class CallPadSyncRunnable implements Runnable {
	final CallPadActivity activity;
	private final String number;

	CallPadSyncRunnable(CallPadActivity callpadactivity, String s) {
		super();
		this.activity = callpadactivity;
		this.number = s;
	}

	public void run() {
		CallLogRepository.syncCallLog(activity.app, number);
		activity.uiHandler.sendEmptyMessage(2);
	}
}
