/*
 * When the user confirms, shows a loading dialog and then deletes the comment shown on the reply
 * screen. If no comment is set, confirming does nothing.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;

class TopicReplyDeleteCallback implements ConfirmListener {

	final TopicDetailReplyCommentActivity activity;
	
	
	TopicReplyDeleteCallback(TopicDetailReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSure() {
		if (activity.comment != null) {
			activity.showLoadingDialog();
			NetController.getInstance().deleteCommentById(activity.app.getLoginAccessToken(),
					activity.comment.getCommentId(), activity.handler);
		}
	}

}
