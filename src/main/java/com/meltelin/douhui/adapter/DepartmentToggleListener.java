/*
 * Expands or collapses one department row on a title tap, flipping its isOpen flag and its arrow
 * icon.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.bean.Department;

class DepartmentToggleListener implements View.OnClickListener {

	private final Department department;
	private final ImageView arrowView;
	final DepartmentAdapter adapter;

	DepartmentToggleListener(DepartmentAdapter adapter, Department department, ImageView arrowView) {
		super();
		this.adapter = adapter;
		this.department = department;
		this.arrowView = arrowView;
	}

	@Override
	public void onClick(View v) {
		department.isOpen = !department.isOpen;
		int icon = department.isOpen ? R.drawable.contact_expanded_gray
				: R.drawable.contact_unexpand_gray;
		arrowView.setImageResource(icon);
		// Opening requests page 1, which replaces the department's contacts and redraws once the
		// reply is merged; closing needs no data, so the list is just redrawn.
		if (department.isOpen) {
			adapter.loadDepartment(department.getDepartmentId(), 1);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
