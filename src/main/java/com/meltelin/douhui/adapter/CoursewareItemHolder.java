/*
 * Caches the title, read time, extra text, cover and type icon views of one courseware row or
 * cell.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>
 * 课程项适配器Holder
 * </p>
 */
public class CoursewareItemHolder {

	final CoursewareAdapter adapter;

	TextView titleView;
	TextView readTimeView;
	TextView extraView;
	ImageView coverView;
	ImageView typeIconView;

	protected CoursewareItemHolder(CoursewareAdapter adapter) {
		this.adapter = adapter;
	}
}
