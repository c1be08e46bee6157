/*
 * Fills the grid row of DepartmentContactAdapter. It reads the parent's departments list and
 * departmentCount directly, so it always reflects what setDepartment last stored. Each cell shows
 * a department name and gets a click listener for its position.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.bean.Department;

/**
 * 部门数据网格适配器
 */
class DepartmentGridAdapter extends BaseAdapter {
	final DepartmentContactAdapter adapter;
	
	DepartmentGridAdapter(DepartmentContactAdapter adapter) {
		this.adapter = adapter;
	}

	public Department getDepartment(int position) {
		// Returns null when the parent has no list, although getCount is then 0.
		return adapter.departments == null ? null : adapter.departments.get(position);
	}
	
	@Override
	public int getCount() {
		return adapter.departmentCount;
	}

	@Override
	public Object getItem(int position) {
		return getDepartment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		DepartmentItemHolder holder;
		if (itemView == null) {
			holder = new DepartmentItemHolder(this);
			itemView = adapter.inflater.inflate(R.layout.department_item, null);
			holder.nameView = (TextView)itemView.findViewById(R.id.department_name_edit);
			
			itemView.setTag(holder);
		} else {
			holder = (DepartmentItemHolder)itemView.getTag();
		}
		
		Department department = getDepartment(position);
		holder.nameView.setText(department.getDepartmentName());
		// The position-capturing listener is set again on each bind because cells are recycled.
		itemView.setOnClickListener(new DepartmentClickListener(this, position));
		
		return itemView;
	}

}
