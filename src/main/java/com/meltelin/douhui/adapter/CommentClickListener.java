/*
 * On a click, converts the captured comment's id with Integer.valueOf and passes it to the owning
 * adapter's activity as the answer to accept.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.Comment;

/**
 * 评论条目点击
 */
class CommentClickListener implements View.OnClickListener {
	private final Comment comment;
	final CommentListAdapter owner;
	
	CommentClickListener(CommentListAdapter owner, Comment comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		owner.activity.acceptAnswer(Integer.valueOf(comment.getCommentId()));
	}

}
