/*
 * Receives the entry chosen in CustomNoSelectDialog; it is called before the dialog dismisses and
 * clears its list.
 */
package com.meltelin.douhui.dialog;

import com.meltelin.kuaike.response.CustomNoResponse;

public interface CustomNoSelectListener {
	public void onSelect(CustomNoResponse custom);
}
