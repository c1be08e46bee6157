/*
 * Callbacks for user actions on a circle post: liking, unliking, adding a comment, and replying to
 * an existing comment with the given text.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.model.CommentHelp;
import com.meltelin.douhui.storage.bean.CircleBean;

public interface CircleActionListener {

    public void onLike(CircleBean circleBean);

    public void onUnlike(CircleBean circleBean);

    public void onComment(CircleBean circleBean, String content);

    public void onReply(CommentHelp target,CircleBean circleBean, String content);
}
