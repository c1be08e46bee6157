/*
 * Confirm-button callback for the third call-log menu option: after confirmation it passes the
 * entry's call item id, as a string, to the activity's queryContacts.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.model.CallLogItem;

class CallLogRemoveConfirmListener implements ConfirmListener {

	final CallLogMenuListener menuListener;
	private final CallLogItem item;
	
	CallLogRemoveConfirmListener(CallLogMenuListener menuListener, CallLogItem item) {
		this.menuListener = menuListener;
		this.item = item;
	}

	@Override
	public void onSure() {
		menuListener.listener.adapter. activity.queryContacts( String.valueOf(item.getCallItemId()));
	}

}
