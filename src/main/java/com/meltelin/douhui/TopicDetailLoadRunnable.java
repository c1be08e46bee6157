/*
 * Shows the refresh spinner and requests the topic's detail with the login token, so the first
 * load looks like a pull-to-refresh. The reply goes to the handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;

class TopicDetailLoadRunnable implements Runnable {

	final TopicDetailActivity activity;
	
	
	TopicDetailLoadRunnable(TopicDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
		NetController.getInstance().getTopicDetailInfo(activity.app.getLoginAccessToken(),
				activity.topicId, activity.handler);
	}

}
