/*
 * Delete-button handler for one topic row: a tap passes the stored topic's id to the activity's
 * confirmDelete, with no ownership check of its own.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.TopicBean;

class TopicDeleteClickListener implements  View.OnClickListener{
    final TopicListAdapter adapter;
   

	private final TopicBean  topic;

	
	
	TopicDeleteClickListener(TopicListAdapter adapter,TopicBean bean) {
		this.adapter = adapter;
		topic = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.confirmDelete(topic.getTopicId());
	}
}
