/*
 * Caches a call-log row's five child views so a recycled row is rebound without looking them up
 * again.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CallLogViewHolder {
	TextView dateView;
	TextView timeView;
	ImageView callTypeIcon;
	TextView callTypeView;
	TextView durationView;
	
	final CallLogAdapter adapter;
	
	CallLogViewHolder(CallLogAdapter adapter) {
		this.adapter = adapter;
	}
	
}
