/*
 * Handles a tap on a comment row. It reads the comment from the tag of the holder's text view.
 * Unless the login user published that comment, it stores it as the reply target and opens the
 * input with a "回复" hint followed by the publisher's real name.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.adapter.CommentViewHolder3;
import com.meltelin.douhui.model.CommentHelp;

class CircleDetailCommentClickListener implements AdapterView.OnItemClickListener {
    final CircleDetailActivity activity;

    CircleDetailCommentClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击评论
        CommentViewHolder3 holder =
                (CommentViewHolder3) view.getTag();
        // The CommentHelp is stored as the tag of the holder's textView, not of the row view.
        CommentHelp commentHelp = (CommentHelp) holder.textView.getTag();
        // The reply opens when any value needed for the check is null, or when the login user's
        // tel number matches neither the publisher's tel number nor real name. A tap on one's own
        // comment does nothing.
        if (activity.loginUser == null ||
                activity.loginUser.getTelNum() == null ||
                commentHelp == null ||
                commentHelp.getPublisher() == null ||
                (!activity.loginUser.getTelNum().equals(commentHelp.getPublisher().getTelNum()) &&
                        !activity.loginUser.getTelNum().equals(commentHelp.getPublisher().getRealName()))) {
            //不能对自己评论
            activity.commentHelp = commentHelp;
            // A missing publisher leaves the name out.
            activity.showCommentInput("回复" + (commentHelp.getPublisher() == null ? "" : commentHelp.getPublisher().getRealName()));
        }
    }
}
