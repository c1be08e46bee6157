/*
 * Caches the views of a department list row, which holds both a contact layout and a department
 * grid. DepartmentContactAdapter fills the holder once per inflated row and shows one layout or
 * the other depending on the position.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.ExpandGridView;

/**
 * 部门和联系人视图复用结构类
 */
class DepartmentViewHolder {
	// 联系人视图
	public LinearLayout contactLayout;
	// 联系人头像布局
	public ContactHeadLayout headLayout;
	// 联系人头像
	public ImageView avatarView;
	// 联系人名字首字母
	public TextView firstLetterView;
	// 联系人名称
	public TextView nameView;
	// 联系人电话
	public TextView numberView;
	// 部门网格容器视图
    public View gridContainer;
	// 部门网格视图
	public ExpandGridView gridView = null;
	// 选择状态图标
	public ImageView statusView;
	
	final DepartmentContactAdapter adapter;
	
	DepartmentViewHolder(DepartmentContactAdapter adapter) {
		this.adapter = adapter;
		this.gridView = null;
	}
}
