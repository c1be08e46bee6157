package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached row views for LiveAdapter, kept in the row's tag between getView calls.
 */
class LiveViewHolder {
	final LiveAdapter adapter;
	TextView titleText;
	TextView statusText;
	TextView startTimeText;
	TextView createTimeText;
	TextView countText;
	ImageView avatarImage;
	ImageView iconImage;

	LiveViewHolder(LiveAdapter a) {
		adapter = a;
	}
}
