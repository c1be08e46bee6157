/*
 * Applies the points value chosen in the picker dialog: a positive value is shown in the points
 * field, while zero or less sets the text to 0, turns the reward switch off and hides the points
 * row.
 */
package com.meltelin.douhui;

import android.view.View;

import com.meltelin.douhui.dialog.ValueSelectListener;

class TopicNewCountListener implements ValueSelectListener {

	final TopicNewActivity activity;

	TopicNewCountListener(TopicNewActivity topicnewactivity) {
		super();
		this.activity = topicnewactivity;
	}

	public void onValueSelected(int i) {
		if (i > 0) {
			activity.pointsText.setText(String.valueOf(i));
			activity.pointsLayout.setVisibility(View.VISIBLE);
		} else {
			activity.pointsText.setText("0");
			activity.rewardSwitch.setOpend(false);
			activity.pointsLayout.setVisibility(View.GONE);
		}
	}
}
