/*
 * Flips the reward switch on click; turning it on opens the points picker, while turning it off
 * hides the points row and leaves the last points text as it was.
 */
package com.meltelin.douhui;

import android.view.View;

class TopicNewToggleListener implements View.OnClickListener {
	final TopicNewActivity activity;

	TopicNewToggleListener(TopicNewActivity topicnewactivity) {
		super();
		this.activity = topicnewactivity;
	}

	public void onClick(View view) {
		activity.rewardSwitch.setOpend(!activity.rewardSwitch.isOpen());
		if (activity.rewardSwitch.isOpen()) {
			activity.showPickDialog();
		} else {
			activity.pointsLayout.setVisibility(View.GONE);
		}
	}
}
