/*
 * Drives the video-call screen from handler messages: message 7 adds one second to the call timer,
 * shows it and queues itself again, and message 8 saves the call record and closes the activity.
 */
package com.meltelin.douhui;

import android.os.Message;

class CallVideoHandlerCallback implements android.os.Handler.Callback {
	final CallVideoActivity activity;

	CallVideoHandlerCallback(CallVideoActivity callvideoactivity) {
		super();
		this.activity = callvideoactivity;
	}

	public boolean handleMessage(Message message) {
		if (message.what == 7) {
			activity.callDurationSeconds = 1 + activity.callDurationSeconds;
			activity.showCallDuration(activity.callDurationSeconds);
			// Once uiHandler is null, no further 7 is queued and the timer stops.
			if (activity.uiHandler != null) {
				activity.uiHandler.sendEmptyMessageDelayed(7, 1000L);
			}
		} else if (message.what == 8) {
			activity.saveCallRecord();
			activity.finish();
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
