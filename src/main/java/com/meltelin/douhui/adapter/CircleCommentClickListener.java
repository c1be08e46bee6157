/*
 * Starts a new top-level comment on a post: the action popup is closed, any reply target is
 * cleared, this post becomes the selected one and showInput is called with null.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CircleBean;

class CircleCommentClickListener implements View.OnClickListener {
	final CircleListAdapter adapter;
	
	private final CircleBean bean;

	CircleCommentClickListener(CircleListAdapter circlelistadapter, CircleBean circlebean) {
		super();
		this.adapter = circlelistadapter;
		this.bean = circlebean;
	}

	public void onClick(View view) {
		adapter.dismissPopup();
		adapter.replyTarget = null;
		adapter.selectedCircle = bean;
		adapter.showInput(null);
	}
}
