/*
 * Holds the views of one ContactListAdapter2 row, kept in the row's tag so later binds skip the
 * view lookups.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

class ContactViewHolder3 {
	final ContactListAdapter2<?> adapter;
	ContactHeadLayout headLayout;
	TextView initialText;
	TextView nameText;
	ImageView removeImage;
	ImageView avatarImage;

	ContactViewHolder3(ContactListAdapter2<?> a) {
		adapter = a;
	}
}
