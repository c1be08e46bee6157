/*
 * Caches the initial, name, number, head layout and avatar views of one contact row, together with
 * the SearchContactAdapter that created it.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

/**
 * <p>
 * 联系人适配器Holder
 * </p>
 */
public class ContactItemHolder {

	final SearchContactAdapter adapter;

	TextView initialView;
	TextView nameView;
	ContactHeadLayout headView;
	ImageView avatarView;
	TextView numberView;

	public ContactItemHolder(SearchContactAdapter adapter) {
		this.adapter = adapter;
	}
}
