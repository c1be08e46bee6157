package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the accessories again on every edit of the search box; a search still queued for the
 * previous text is dropped first.
 */
class AccessorySearchWatcher implements TextWatcher {

	final KWorkAddAccessoryActiivty activity;

	AccessorySearchWatcher(KWorkAddAccessoryActiivty activity) {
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
		// Cancel before sending, so a search still queued for the previous text never runs after
		// the one for the current text.
		activity.cancelSearch();
		activity.sendSearch(s.toString());
	}
}
