/*
 * Tap handler for one topic row that hands the topic bound at bind time to the activity's
 * openTopicDetail.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.TopicBean;

class TopicItemClickListener implements View.OnClickListener{

	final TopicListAdapter adapter;
	private final TopicBean topic;
	
	TopicItemClickListener(TopicListAdapter adapter,TopicBean bean) {
		this.adapter = adapter;
		topic = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.activity. openTopicDetail(topic);
	}
	

}
