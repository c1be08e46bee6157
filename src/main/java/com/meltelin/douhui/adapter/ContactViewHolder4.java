/*
 * Holds the child views of one contact row, filled by ContactsAdapter2.getView and kept in the
 * row's tag so recycled rows skip view lookups.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

public class ContactViewHolder4 {
	TextView nameView;
	ContactHeadLayout headView;
	TextView letterView;
	TextView numberView;
	ImageView avatarView;
	View divider;
	ImageView badgeView;
	
	final ContactsAdapter2 adapter;

	public ContactViewHolder4(ContactsAdapter2 adapter) {
		this.adapter = adapter;
	}
}
