/*
 * Holds the child views of one comment row, looked up once when the row is inflated, plus the
 * adapter that created it; CommentAdapter keeps it in the row's tag.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.YellowStartImage;

/**
 * <p>
 * 评价适配器Holder
 * </p>
 */
class CommentItemHolder {

	final CommentAdapter adapter;

	TextView nameView;
	TextView initialView;
	TextView timeView;
	TextView contentView;
	ImageView avatarView;
	ContactHeadLayout headLayout;
	YellowStartImage starView;

	CommentItemHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
