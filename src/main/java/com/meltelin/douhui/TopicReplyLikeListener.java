/*
 * Toggles the like on the current comment. When online, it sends a like if the comment isn't liked
 * yet and an unlike if it is. Comment type 1 goes through the topic calls and every other type
 * through the question calls. Offline, it only shows the no-network toast.
 */
package com.meltelin.douhui;

import android.view.View;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

class TopicReplyLikeListener implements View.OnClickListener {

	final TopicDetailReplyCommentActivity activity;
	
	TopicReplyLikeListener(TopicDetailReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The popup is closed first, so it goes away on both the online and the offline path.
		activity.dismissMorePopup();
		if (NetworkUtil.isNetworkAvailable(activity.app)) {
			if (activity.commentType == 1) {
				if (!activity.comment.isLiked()) {
					NetController.getInstance().likeTopicComment(
							activity.app.getLoginAccessToken(), activity.comment.getCommentId(),
							activity.handler);
				} else {
					NetController.getInstance().dislikeComment(
							activity.app.getLoginAccessToken(), activity.comment.getCommentId(),
							activity.handler);
				}
			} else {
				if (!activity.comment.isLiked()) {
					NetController.getInstance().likeAskQComment(
							activity.app.getLoginAccessToken(), activity.comment.getCommentId(),
							activity.handler);
				} else {
					NetController.getInstance().dislikeAskQComment(
							activity.app.getLoginAccessToken(), activity.comment.getCommentId(),
							activity.handler);
				}
			}
		} else {
			ToastUtil.showShortToast(activity.app,
					activity.getString(R.string.no_network));
		}
	}

}
