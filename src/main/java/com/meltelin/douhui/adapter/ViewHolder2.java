package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one slot row's looked-up views, stored in the row's tag by PhotoSlotAdapter.getView so
 * recycled rows skip repeated findViewById calls.
 */
class ViewHolder2 {

	final PhotoSlotAdapter adapter;
	TextView title;
	ImageView firstImage;
	ImageView firstDeleteButton;
	ImageView secondImage;
	ImageView secondDeleteButton;
	ImageView addButton;
	RelativeLayout singleContainer;
	RelativeLayout multiContainer;
	ViewHolder2(PhotoSlotAdapter photoSlotAdapter) {
		this.adapter = photoSlotAdapter;
	}
}
