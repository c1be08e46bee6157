/*
 * Caches the name and course count views of one course type cell for reuse through the view tag.
 */
package com.meltelin.douhui.adapter;

import android.widget.TextView;

/**
 * <p>
 * 课程类型Holder
 * </p>
 * 
 */
public class CourseTypeItemHolder {

	final CourseTypeAdapter adapter;
	TextView countView;
	TextView nameView;

	public CourseTypeItemHolder(CourseTypeAdapter adapter) {
		this.adapter = adapter;
	}

}
