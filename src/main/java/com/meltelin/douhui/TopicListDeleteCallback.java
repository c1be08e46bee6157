/*
 * After the user confirms, shows a loading dialog, stores the id in the activity's selectedId and
 * sends the delete request.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;

class TopicListDeleteCallback implements ConfirmListener {

	final TopicListActivity activity;
	
	private final String topicId;
	
	TopicListDeleteCallback(TopicListActivity activity, String topicId) {
		this.activity = activity;
		this.topicId = topicId;
	}
	

	@Override
	public void onSure() {
		activity.showLoadingDialog();
		activity.selectedId = this.topicId;
		// Type 1 deletes a topic; every other type deletes a question.
		if (activity.type == 1) {
			NetController.getInstance().deleteTopicById(activity.app.getLoginAccessToken(),
					this.topicId, activity.handler);
		} else {
			NetController.getInstance().deleteAskQById(activity.app.getLoginAccessToken(),
					this.topicId, activity.handler);
		}
	}

}
