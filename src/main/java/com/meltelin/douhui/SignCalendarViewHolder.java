/*
 * Caches the two text views of one history row so a recycled row skips findViewById.
 */
package com.meltelin.douhui;

import android.widget.TextView;

class SignCalendarViewHolder {

	
	final SignCalendarAdapter adapter;
	
	TextView timeView;
	
	TextView titleView;
	
	SignCalendarViewHolder(SignCalendarAdapter adapter) {
		this.adapter = adapter;
	}
}
