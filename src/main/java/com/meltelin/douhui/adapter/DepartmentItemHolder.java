/*
 * Caches a department grid cell's name view, stored as the cell's tag for reuse.
 */
package com.meltelin.douhui.adapter;

import android.widget.TextView;

/**
 * 部门网格条目视图复用结构类
 */
public class DepartmentItemHolder {
	// 部门名称
	TextView nameView;
	
	final DepartmentGridAdapter adapter;
	
	public DepartmentItemHolder(DepartmentGridAdapter adapter) {
		this.adapter = adapter;
	}
}
