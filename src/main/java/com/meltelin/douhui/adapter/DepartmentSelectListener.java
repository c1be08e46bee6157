/*
 * Receives the sub-department tapped in the department grid.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.storage.bean.Department;

public interface DepartmentSelectListener {
	void onDepartmentSelected(Department item);
}
