/*
 * Routes taps on the sign type menu. Position 0 does nothing and 1 opens SignOutFirstActivity.
 * Position 2 opens the calendar with type 1, and any higher position opens it with type 2.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SignMeetingTypeClickListener implements AdapterView.OnItemClickListener {

	final SignMeetingListActivity activity;
	
	
	SignMeetingTypeClickListener(SignMeetingListActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		if(position == 1) {
			activity.startActivity(new Intent(activity, SignOutFirstActivity.class));
		} else if(position != 0){
			Intent intent = new Intent(activity, SignCalendarActivity.class);
			intent.putExtra("extra_calendar_type", position == 2 ? 1 : 2);
			activity.startActivity(intent);
		}
	}

}
