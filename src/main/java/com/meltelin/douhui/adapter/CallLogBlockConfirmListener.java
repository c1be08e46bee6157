/*
 * Confirm-button callback for the fourth call-log menu option: once the user confirms, it reads
 * the stored entry's number and passes it to the activity's dialNumber.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.model.CallLogItem;

class CallLogBlockConfirmListener implements ConfirmListener {

	final CallLogMenuListener menuListener;
	private final CallLogItem item;
	
	CallLogBlockConfirmListener(CallLogMenuListener menuListener, CallLogItem item) {
		this.menuListener = menuListener;
		this.item = item;
	}

	@Override
	public void onSure() {
		menuListener.listener.adapter. activity.dialNumber( item.getNumber());
	}

}
