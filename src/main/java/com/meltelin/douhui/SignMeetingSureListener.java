/*
 * Submits the meeting sign by calling the detail activity's submitSign when the user confirms the
 * dialog.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class SignMeetingSureListener implements ConfirmListener {

	final SignMeetingDetailActivity activity;
	
	
	SignMeetingSureListener(SignMeetingDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSure() {
		activity.submitSign();
	}

}
