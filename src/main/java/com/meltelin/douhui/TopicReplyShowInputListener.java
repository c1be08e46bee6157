/*
 * Closes the more popup and makes the reply input view visible.
 */
package com.meltelin.douhui;

import android.view.View;

class TopicReplyShowInputListener implements View.OnClickListener {

	final TopicDetailReplyCommentActivity activity;
	
	TopicReplyShowInputListener(TopicDetailReplyCommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dismissMorePopup();
		activity.inputView.setVisibility(View.VISIBLE);
	}

}
