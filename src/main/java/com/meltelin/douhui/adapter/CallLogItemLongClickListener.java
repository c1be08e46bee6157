/*
 * Long-press handler that opens a list dialog titled with the entry's display name and routes the
 * chosen option to CallLogMenuListener.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.dialog.StringListDialog;
import com.meltelin.douhui.model.CallLogItem;

class CallLogItemLongClickListener implements View.OnLongClickListener{

	final CallLogAdapter2 adapter;
	private final CallLogItem item;
	
	CallLogItemLongClickListener(CallLogAdapter2 adapter, CallLogItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		StringListDialog listDialog = new StringListDialog(adapter.activity, item.getDisplayName(), false);
		listDialog.setListener(new CallLogMenuListener(this, item)).show();
		// The long press is always consumed.
		return true;
	}
	

}
