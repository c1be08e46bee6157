/*
 * Maps the option index picked in the call-log long-press menu to an action on the stored entry;
 * options 2 and 3 first show a confirm dialog whose sure button runs a separate listener.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.R;
import com.meltelin.douhui.dialog.StringListListener;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.CallLogItem;

class CallLogMenuListener implements StringListListener{

	final CallLogItemLongClickListener listener;
	private final CallLogItem item;
	
	CallLogMenuListener(CallLogItemLongClickListener listener, CallLogItem item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onItemSelected(int type) {
		// 0 dials and 1 copies the number at once; any index outside 0 to 3 does nothing.
		if(type == 0){
			listener.adapter.dialNumber( item.getNumber());
		}else if(type == 1){
			listener.adapter.copyNumber( item.getNumber());
		}else if(type == 2){
			TwoButtonDialog dialog = new TwoButtonDialog(listener.adapter.activity, listener.adapter.activity.getString(R.string.dh_delete_confirm));
			dialog.setSureListener(new CallLogRemoveConfirmListener(this, item));
			dialog.show();
		}else if(type == 3){
			// Same confirm text as option 2; only the listener run on confirm differs.
			TwoButtonDialog dialog = new TwoButtonDialog(listener.adapter.activity, listener.adapter.activity.getString(R.string.dh_delete_confirm));
			dialog.setSureListener(new CallLogBlockConfirmListener(this, item));
			dialog.show();
		}
	}

}
