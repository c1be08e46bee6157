package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.meltelin.douhui.storage.bean.CircleBean;

/**
 * Opens the like/comment popup of a circle post next to the tapped image.
 */
class CircleImageClickListener implements View.OnClickListener {

	final CircleListAdapter adapter;
	
	private final ImageView imageView;
	private final CircleBean bean;
	
	CircleImageClickListener(CircleListAdapter circlelistadapter, ImageView imageview, CircleBean circlebean) {
		super();
		this.adapter = circlelistadapter;
		this.imageView = imageview;
		this.bean = circlebean;
	}

	public void onClick(View view) {
		adapter.showActionPopup(imageView, bean);
	}
}
