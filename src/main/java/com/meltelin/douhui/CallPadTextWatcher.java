/*
 * Keeps the dial pad in step with the typed number: after every edit the contacts are filtered by
 * the text, and the call and delete controls are enabled or disabled depending on whether any text
 * remains.
 */
package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CallPadTextWatcher implements TextWatcher {
	final CallPadActivity activity;

	CallPadTextWatcher(CallPadActivity callpadactivity) {
		super();
		this.activity = callpadactivity;
	}

	public void afterTextChanged(Editable editable) {
		String s = editable.toString();
		int len = s.length();
		if (len > 0) {
			activity.callButtonLayout.setEnabled(true);
			activity.deleteText.setEnabled(true);
			// The Boolean tags carry the same true/false as the enabled state.
			activity.callButtonLayout.setTag(Boolean.valueOf(true));
			activity.deleteLayout.setTag(Boolean.valueOf(true));
			activity.filterContacts(s);
		} else {
			activity.filterContacts(s);
			activity.callButtonLayout.setEnabled(false);
			activity.deleteText.setEnabled(false);
			activity.callButtonLayout.setTag(Boolean.valueOf(false));
			activity.deleteLayout.setTag(Boolean.valueOf(false));
			activity.searchHint.setVisibility(View.GONE);
			activity.resultList.setAdapter(activity.callLogAdapter);
		}
	}

	/**
	 * Left empty; only the final text after each edit is used.
	 */
	public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
	}
}
