/*
 * Closes the topic-types screen by finishing its activity when the bound view is clicked.
 */
package com.meltelin.douhui;

import android.view.View;

class TopicTypesCloseListener implements View.OnClickListener {
	final TopicTypesActivity activity;

	TopicTypesCloseListener(TopicTypesActivity topictypesactivity) {
		super();
		this.activity = topictypesactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
