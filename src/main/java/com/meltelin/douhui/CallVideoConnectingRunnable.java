/*
 * Sets the video-call activity's status text to a message saying the other side is being
 * connected.
 */
package com.meltelin.douhui;

class CallVideoConnectingRunnable implements Runnable {
	final CallVideoActivity activity;

	CallVideoConnectingRunnable(CallVideoActivity callvideoactivity) {
		super();
		this.activity = callvideoactivity;
	}

	public void run() {
		activity.statusTextView.setText("正在连接对方...");
	}
}
