/*
 * Holds the four text views of one meeting row. They are set once at inflation and reused when the
 * row is recycled.
 */
package com.meltelin.douhui;

import android.widget.TextView;

class SignMeetingViewHolder {

	
	final SignMeetingListAdapter adapter;
	
	TextView deadlineView;
	
	TextView titleView;
	
	TextView statusView;
	
	TextView addressView;
	
	SignMeetingViewHolder(SignMeetingListAdapter adapter) {
		this.adapter = adapter;
	}
}
