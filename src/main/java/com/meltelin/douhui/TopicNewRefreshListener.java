/*
 * Opens the points picker dialog of the new-topic screen again whenever the bound view is clicked.
 */
package com.meltelin.douhui;

import android.view.View;

class TopicNewRefreshListener implements View.OnClickListener {

	final TopicNewActivity activity;

	TopicNewRefreshListener(TopicNewActivity topicnewactivity) {
		super();
		this.activity = topicnewactivity;
	}

	public void onClick(View view) {
		activity.showPickDialog();
	}
}
