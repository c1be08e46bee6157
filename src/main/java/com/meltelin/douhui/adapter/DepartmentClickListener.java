/*
 * On a tap in the department grid, looks up the department at the captured position and passes it
 * to the select listener of the parent DepartmentContactAdapter; nothing happens when that
 * listener is null.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.Department;

/**
 * 部门网格条目点击事件
 */
class DepartmentClickListener implements View.OnClickListener {
	private final int position;
	final DepartmentGridAdapter adapter;
	
	DepartmentClickListener(DepartmentGridAdapter adapter, int position) {
		this.adapter = adapter;
		
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Department item = adapter.getDepartment(position);
		if (adapter.adapter.listener != null) {
			adapter.adapter.listener.onDepartmentSelected(item);
		}
	}

}
