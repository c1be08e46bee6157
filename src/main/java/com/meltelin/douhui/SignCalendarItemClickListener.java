/*
 * Opens the detail view for the tapped history row. It uses the adapter's bounds-checked lookup,
 * so a position with no record does nothing.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.model.SignModel;

class SignCalendarItemClickListener implements AdapterView.OnItemClickListener {

	final SignCalendarActivity activity;
	
	SignCalendarItemClickListener(SignCalendarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SignModel model = activity.historyAdapter.getModel(position);
		if(model != null) {
			activity.showSignDetail(model);
		}
	}

}
