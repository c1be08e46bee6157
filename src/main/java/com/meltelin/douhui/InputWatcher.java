package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the send button of the live comment box only while there is text to send.
 */
class InputWatcher implements TextWatcher {

	final LivePlayerActivity activity;

	InputWatcher(LivePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Nothing happens while sendView is null. The text is trimmed, so whitespace-only input
		// keeps sending disabled.
		if (activity.sendView != null) {
			activity.sendView.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
		}
	}
}
