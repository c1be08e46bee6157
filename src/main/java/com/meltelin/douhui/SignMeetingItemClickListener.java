/*
 * Passes the tapped meeting to the detail screen through the shared cache under the key "sign",
 * not through the intent. It then starts that screen and expects a result back.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.util.CacheUtil;

class SignMeetingItemClickListener implements AdapterView.OnItemClickListener {

	final SignMeetingListActivity activity;
	
	
	SignMeetingItemClickListener(SignMeetingListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SignModel model = activity.adapter.getModel(position);
		if(model != null) {
			CacheUtil.put("sign", model);
			// Request code 2 marks this launch when its result returns to the list activity.
			activity.startActivityForResult(new Intent(activity, SignMeetingDetailActivity.class), 2);
		}
	}

}
