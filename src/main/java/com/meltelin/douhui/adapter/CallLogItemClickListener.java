/*
 * Row tap handler for the call log: if the dial pad is open, the tap only hides it; otherwise it
 * opens the entry's contact info without the call pad.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.model.CallLogItem;

class CallLogItemClickListener implements View.OnClickListener{

	final CallLogAdapter2 adapter;
	private final CallLogItem item;
	
	CallLogItemClickListener(CallLogAdapter2 adapter, CallLogItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if(adapter.activity.isDialpadVisible()){
			adapter.activity.hideDialpad();;
		}else{
			adapter.openContactInfo(item, false);
		}
	}

}
