/*
 * Caches the status, name, score, initial, avatar and head views of one study row, so
 * CourseStudyAdapter can rebind them from the view tag.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

/**
 * <p>
 * 课程学习项Holder
 * </p>
 */
class CourseStudyItemHolder {

	final CourseStudyAdapter adapter;

	TextView statusView;
	TextView nameView;
	TextView scoreView;
	TextView initialView;

	ImageView avatarView;
	ContactHeadLayout headLayout;

	CourseStudyItemHolder(CourseStudyAdapter adapter) {
		this.adapter = adapter;
	}
}
