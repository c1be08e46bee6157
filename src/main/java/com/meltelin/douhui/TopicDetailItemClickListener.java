/*
 * Opens the reply screen for the tapped comment. It logs the position and passes the adapter's
 * getComment result on unchecked.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.util.Logger;

class TopicDetailItemClickListener implements AdapterView.OnItemClickListener {

	final TopicDetailActivity activity;
	
	
	TopicDetailItemClickListener(TopicDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.log("TopicDetailActivity onItemClickListener position :"
				+ position);
		activity.openReplyComment(activity.commentAdapter.getComment(position));
	}

}
