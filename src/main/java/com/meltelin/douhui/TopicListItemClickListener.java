/*
 * Opens the detail of the tapped row from whichever adapter the list type uses. Type 2 reads a
 * question from askQAdapter, and any other type reads a topic from topicAdapter. A null adapter
 * makes the tap do nothing, but the row it returns is passed on unchecked.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.AskQuestion;
import com.meltelin.douhui.storage.bean.TopicBean;
import com.meltelin.douhui.util.Logger;

class TopicListItemClickListener implements AdapterView.OnItemClickListener {

	final TopicListActivity activity;
	
	TopicListItemClickListener(TopicListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.log("TopicListActivty OnItemClick type :" + activity.type
				+ " position:" + position);
		if (activity.type == 2) {
			if (activity.askQAdapter != null) {
				AskQuestion question = activity.askQAdapter
						.getQuestion(position);
				activity.openAskQDetail(question);
			}
		} else {
			if (activity.topicAdapter != null) {
				TopicBean topicBean = activity.topicAdapter.getTopic(position);
				activity.openTopicDetail(topicBean);
			}
		}
	}

}
