/*
 * Caches the title, learning time, learner count and cover views of one course row for reuse.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>
 * 课程适配器Holder
 * </p>
 */
class CourseItemHolder {

	final CourseAdapter adapter;

	TextView titleView;
	TextView learnTimeView;
	TextView countView;
	ImageView coverView;

	CourseItemHolder(CourseAdapter adapter) {
		this.adapter = adapter;
	}
}
