/*
 * Holds the views of one company contact row, found once at inflation and reused through the row's
 * tag on later binds.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

public class CompanyContactsViewHolder {
	final CompanyContactsAdapter adapter;
	public ContactHeadLayout headLayout;
	public TextView letterText;
	public TextView dividerView;
	public TextView nameText;
	public TextView numberText;
	public TextView sortKeyText;
	public LinearLayout sortHeader;
	public ImageView checkImage;
	public ImageView avatarImage;

	public CompanyContactsViewHolder(CompanyContactsAdapter a) {
		adapter = a;
	}
}
