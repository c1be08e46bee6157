package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.model.CommentHelp;
import com.meltelin.douhui.storage.bean.CircleBean;

/**
 * Starts a reply to a comment, unless the comment is the logged-in user's own.
 */
class CircleReplyClickListener implements AdapterView.OnItemClickListener {
	final CircleListAdapter adapter;
	
	private final CircleBean bean;

	CircleReplyClickListener(CircleListAdapter circlelistadapter, CircleBean circlebean) {
		super();
		this.adapter = circlelistadapter;
		this.bean = circlebean;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		CommentViewHolder3 holder = (CommentViewHolder3) view.getTag();
		CommentHelp help = (CommentHelp) holder.textView.getTag();
		// A reply needs a login user and a publisher. The user ID, phone and name checks must all
		// miss before the reply opens.
		if (adapter.currentUser == null || help == null || help.getPublisher() == null
				|| (TextUtils.isEmpty(adapter.currentUser.getUserId()) 
				|| !adapter.currentUser.getUserId().equals(String.valueOf(help.getPublisher().getUserId())))
				&& (adapter.currentUser.getTelNum() == null || !adapter.currentUser.getTelNum().equals(
						help.getPublisher().getTelNum()))
				&& (adapter.currentUser.getTelNum() == null || !adapter.currentUser.getTelNum().equals(help.getPublisher().getRealName()))) {
			// The post and the target are stored so the submitted text is sent as a reply to this
			// comment.
			adapter.selectedCircle = bean;
			adapter.replyTarget = help;
			adapter.showInput((new StringBuilder()).append("回复").append(help.getPublisher() == null ? "" : help.getPublisher().getRealName())
					.toString());
		}
	}
}
