/*
 * Toggles the like on a post: the popup is closed and the post becomes the selected one with no
 * reply target, then onLike is called if the post is not yet liked, otherwise onUnlike.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CircleBean;

class CircleLikeClickListener implements View.OnClickListener {

	final CircleListAdapter adapter;
	
	private final CircleBean bean;

	CircleLikeClickListener(CircleListAdapter circlelistadapter, CircleBean circlebean) {
		super();
		this.adapter = circlelistadapter;
		this.bean = circlebean;
	}

	public void onClick(View view) {
		adapter.dismissPopup();
		adapter.selectedCircle = bean;
		adapter.replyTarget = null;
		// With no listener set, the post is still selected but no callback is made.
		if (adapter.listener != null) {
			if (!adapter.selectedCircle.isbLiked()) {
				adapter.listener.onLike(adapter.selectedCircle);
			} else {
				adapter.listener.onUnlike(adapter.selectedCircle);
			}
		}
	}
}
