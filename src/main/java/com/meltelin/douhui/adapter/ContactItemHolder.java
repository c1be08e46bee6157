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

	/**
	 * Views of one row are looked up once, when the row is inflated, and reused when the row is
	 * recycled.
	 */
	final SearchContactAdapter adapter;

	TextView subtitleView;
	TextView titleView;
	ContactHeadLayout headView;
	ImageView imageView;
	TextView timeView;

	public ContactItemHolder(SearchContactAdapter adapter) {
		this.adapter = adapter;
	}
}
