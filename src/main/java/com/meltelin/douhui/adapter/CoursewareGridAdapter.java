/*
 * Reuses CoursewareAdapter's data handling and binding unchanged and only swaps in the grid cell
 * layout, which must carry the same view ids.
 */
package com.meltelin.douhui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltelin.douhui.R;

/**
 * <p>
 * 课程项网格适配器
 * </p>
 * 
 */
public class CoursewareGridAdapter extends CoursewareAdapter {

	public CoursewareGridAdapter(LayoutInflater inflater) {
		super(inflater);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.bindView(position, convertView, R.layout.course_item_grid);
	}

}
