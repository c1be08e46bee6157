package com.meltelin.douhui;

import android.os.Handler;
import android.os.Message;

/**
 * Decode-thread side of CaptureZxingActivity: each R.id.decode message carries a preview frame
 * (arg1 width, arg2 height).
 */
class ZxingDecodeCallback implements Handler.Callback {

	final CaptureZxingActivity activity;

	ZxingDecodeCallback(CaptureZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Other messages return false, so the Handler's own handleMessage still receives them.
		if (msg.what == R.id.decode) {
			activity.decode((byte[]) msg.obj, msg.arg1, msg.arg2);
			return true;
		}
		return false;
	}
}
