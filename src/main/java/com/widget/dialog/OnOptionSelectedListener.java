package com.widget.dialog;

/**
 * Receives the id of the option view chosen in an option dialog.
 */
public interface OnOptionSelectedListener {
	/**
	 * The value is a view id, not a position in a list.
	 */
	void onOptionSelected(int viewId);
}
