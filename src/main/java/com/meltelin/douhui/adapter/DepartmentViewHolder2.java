package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ExpandListView;

/**
 * Holds one department row, including the nested contact list it reuses.
 */
class DepartmentViewHolder2 {
	// Department icon
	ImageView iconView;
	// Department name
	TextView titleView;
	// expand
	ImageView arrowView;
	// contacts of the department
	ExpandListView listView;
	
	final DepartmentAdapter adapter;
	
	DepartmentViewHolder2(DepartmentAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
