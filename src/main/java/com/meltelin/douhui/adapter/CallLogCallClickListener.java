/*
 * More-button handler: reads the call entry from the clicked view's tag and opens its contact info
 * with the call pad flag set.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.model.CallLogItem;

class CallLogCallClickListener implements View.OnClickListener{
    final CallLogAdapter2 adapter;
   

	CallLogCallClickListener(CallLogAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CallLogItem item = (CallLogItem)v.getTag();
		adapter.openContactInfo(item, true);
	}
}
