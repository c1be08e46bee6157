/*
 * Shows one department level as a list. Each contact of the department gets a row, and if the
 * department has sub-departments, one extra final row holds a grid of them built by
 * DepartmentGridAdapter. setDepartment must be called before binding; it caches both lists and
 * their sizes, which the grid adapter reads directly. Taps on contacts go to
 * ContactItemClickListener, and taps on departments go to the DepartmentSelectListener. When
 * showStatus is set, each contact row shows a selection icon whose state the activity decides.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.CompanyContactActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.Department;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.ArrayList;

public class DepartmentContactAdapter extends BaseAdapter {
	DepartmentSelectListener listener = null;
	CompanyContactActivity activity = null;
	LayoutInflater inflater = null;
	// 当前部门下的联系人列表
	private ArrayList<CompanyContacts> contacts = null;
	// 当前部门下的部门列表
	ArrayList<Department> departments = null;
	// 部门类型对象
	private Department department = null;
	/**
	 * Cached sizes of the two lists; departmentCount is also the grid's cell count.
	 */
	private int contactCount = 0;
	int departmentCount = 0;
	
	private int avatarSize = 0;
	
	/**
	 * Selection mode: shows status icons and makes a tap toggle selection instead of opening
	 * details.
	 */
	boolean showStatus = false;

	public DepartmentContactAdapter(CompanyContactActivity activity, LayoutInflater inflater, 
			DepartmentSelectListener listener, boolean status) {
		this.inflater = inflater;
		this.activity = activity;
		
		avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.tinny_head_size); 
		
		this.listener = listener;
		
		this.showStatus = status;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
		
		if (department != null) {
			// The department's lists must be ArrayList instances for these casts to succeed. The
			// adapter does not notify by itself, so callers call notifyDataSetChanged after this.
			contacts = (ArrayList<CompanyContacts>) department.getContacts();
			departments = (ArrayList<Department>) department.getDepartments();
		} else {
			contacts = null;
			departments = null;
		}
		
		contactCount = (contacts == null ? 0 : contacts.size());
		departmentCount = (departments == null ? 0 : departments.size());
	}
	
	@Override
	public int getCount() {
		// 员工联系人总数+1
		return (departmentCount > 0 ? (contactCount + 1) : contactCount);
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		DepartmentViewHolder holder;
		if (itemView == null) {
			holder = new DepartmentViewHolder(this);
			itemView = inflater.inflate(R.layout.department_expand_item, null);
			
			holder.gridContainer = itemView.findViewById(R.id.divider);
			holder.contactLayout = (LinearLayout)itemView.findViewById(R.id.conatact_layout);
			holder.gridView = (ExpandGridView) itemView.findViewById(R.id.department_grid);
			holder.nameView = (TextView)itemView.findViewById(R.id.name_edit);
			holder.numberView = (TextView)itemView.findViewById(R.id.number_edit);
			holder.headLayout = (ContactHeadLayout)itemView.findViewById(R.id.contact_head_layout);
			holder.avatarView = (ImageView)itemView.findViewById(R.id.contact_icon);
			holder.firstLetterView = (TextView)itemView.findViewById(R.id.list_first_letter);
			holder.statusView = (ImageView)itemView.findViewById(R.id.status_image);
			
			itemView.setTag(holder);
		} else {
			holder = (DepartmentViewHolder)itemView.getTag();
		}
		
		// Every row holds both layouts, so each bind switches which one is visible.
		if (position < contactCount) {
			holder.gridView.setVisibility(View.GONE);
			holder.contactLayout.setVisibility(View.VISIBLE);
		
			CompanyContacts contact = contacts.get(position);
			if (contact != null) {
				String name = contact.getName();
				holder.nameView.setText(contact.getName());
				if (TextUtils.isEmpty(name)) {
					holder.firstLetterView.setText("#");
					holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name)); 
				} else {
					String lastChar = name.substring(name.length() - 1, name.length());
					holder.firstLetterView.setText(lastChar);
					holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastChar)); 
				}
				
				if (TextUtils.isEmpty(contact.getAvater())) {
					holder.avatarView.setImageBitmap(null);
				} else {
					ImageController.loadHeadImage(contact.getAvater(), holder.avatarView, avatarSize);
				}
				
				// Numbers not marked public are shown masked.
				if (contact.isPublicTel()) {
					holder.numberView.setText(contact.getNumber());
				} else {
					holder.numberView.setText("***********");
				}
				holder.contactLayout.setOnClickListener(new ContactItemClickListener(this, contact));
				
				if (showStatus) {
					holder.statusView.setVisibility(View.VISIBLE);
					// A number the activity reports as user-selected takes priority over a
					// selected contact id, giving three icon states.
					if (this.activity.isUserSelected(contact.getNumber())) {
						holder.statusView.setImageResource(R.drawable.page_selected);
					} else if (this.activity.isContactSelected(contact.getContactsId())) {
						holder.statusView.setImageResource(R.drawable.contact_selected2);
					} else {
						holder.statusView.setImageResource(R.drawable.contact_unselected);
					}
				} else {
					holder.statusView.setVisibility(View.GONE);
				}
			}
		} else {
			holder.contactLayout.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.VISIBLE);
			// A new grid adapter is attached each time the grid row is bound.
			holder.gridView.setAdapter(new DepartmentGridAdapter(this));
		}
		
		return itemView;
	}

}
