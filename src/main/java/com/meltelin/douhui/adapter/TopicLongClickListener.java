/*
 * Long-press handler for one topic row that opens the delete confirmation only when the current
 * user published the topic, matched by phone number.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.TopicBean;

class TopicLongClickListener implements View.OnLongClickListener{
    final TopicListAdapter adapter;
   

	private final TopicBean  topic;

	
	
	TopicLongClickListener(TopicListAdapter adapter,TopicBean bean) {
		this.adapter = adapter;
		topic = bean;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean isSelfPublish = false;
							if(adapter.currentUser != null && adapter.currentUser.getTelNum() != null && topic.getPublisherUser() != null && adapter.currentUser.getTelNum().equals(topic.getPublisherUser().getTelNum())){
								 isSelfPublish = true;
								
							}
							if(isSelfPublish){
								adapter.activity.confirmDelete(topic.getTopicId());
							}
		// The press is consumed only when the prompt was shown.
		return isSelfPublish;
	}
}
