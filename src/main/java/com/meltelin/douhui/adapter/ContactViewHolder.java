/*
 * Holds a contact row's child views. ContactListAdapter.getView fills them once and stores the
 * holder as the view's tag, so recycled rows are rebound without fresh lookups.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

public class ContactViewHolder {
	// 联系人名称
	public TextView nameView;
	// 联系人电话
	public TextView numberView;
	// 联系人分组标识
	public TextView sortKeyView;
	// 联系人分组布局
	public LinearLayout sortKeyLayout;
	// 联系人名字首字母
	public TextView firstLetterView;
	// 联系人头像布局
	public ContactHeadLayout headLayout;
	// 联系人头像
	public ImageView avatarView;
	// 联系人分隔线
	public TextView dividerView;
	
	final SortedContactAdapter adapter;
	
	public ContactViewHolder(SortedContactAdapter adapter) {
		this.adapter = adapter;
	}
}
