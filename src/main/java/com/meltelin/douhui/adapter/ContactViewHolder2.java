package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

/**
 * Holds the views of one contact row for reuse between binds.
 */
class ContactViewHolder2 {
	// last character of the name
	TextView initialView;
	// avatar
	ImageView avatarView;
	// contact name or number
	TextView nameView;
	// selection mark
	ImageView checkView;
	ContactHeadLayout headLayout;

	final ContactsAdapter adapter;

	ContactViewHolder2(ContactsAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
