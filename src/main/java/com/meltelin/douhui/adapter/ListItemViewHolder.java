/*
 * Groups the views of one list row, from title, detail and status to date, count and score texts
 * with their icons, together with the CommentListAdapter given to the constructor.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

class ListItemViewHolder {

	RelativeLayout rootLayout;
	TextView titleView;
	TextView detailView;
	ContactHeadLayout headLayout;
	ImageView statusIcon;
	TextView statusView;
	ImageView passIcon;
	ImageView dateIcon;
	TextView dateView;
	TextView subtitleView;
	ImageView countIcon;
	TextView countView;
	TextView scoreView;
	TextView maxScoreView;

	final CommentListAdapter adapter;
	
	ListItemViewHolder(CommentListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	
}
