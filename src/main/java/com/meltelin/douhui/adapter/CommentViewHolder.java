/*
 * Holds the child views of one circle post row, so the circle list adapter finds them once and
 * reuses them when the row is recycled; owner links the holder back to that adapter.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.ExpandListView;

class CommentViewHolder {
	ContactHeadLayout headLayout;
	ImageView actionButton;
	TextView lastCharView;
	TextView publishTimeView;
	ImageView avatarImage;
	TextView contentView;
	LinearLayout sharedLiveLayout;
	TextView sharedLiveText;
	ImageView liveCoverImage;
	LinearLayout footerLayout;
	TextView deleteView;
	TextView publisherNameView;
	TextView likeNamesView;
	final CircleListAdapter owner;
	ExpandGridView imageGrid;
	ExpandListView commentList;
	View divider;

	CommentViewHolder(CircleListAdapter circlelistadapter) {
		super();
		this.owner = circlelistadapter;
	}
}
