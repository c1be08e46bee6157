/*
 * Attached to a GroupNameDialog's name input, it reads that dialog's clearButton field directly,
 * so the button must be set before any edit happens.
 */
package com.meltelin.douhui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the name input holds text.
 */
class GroupNameTextWatcher implements TextWatcher {
	final GroupNameDialog dialog;

	GroupNameTextWatcher(GroupNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's space, so the row does not shift as text
		// appears or disappears.
		if (TextUtils.isEmpty(s)) {
			dialog.clearButton.setVisibility(View.INVISIBLE);
		} else {
			dialog.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
