/*
 * Opens the reply screen for a tapped comment in the question detail list. It passes false when
 * the tapped comment is the accepted one and true for every other comment.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.util.Logger;

class AskQDetailItemClickListener implements AdapterView.OnItemClickListener {
    final AskQDetailActivity activity;

    AskQDetailItemClickListener(AskQDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.log("TopicDetailActivity onItemClickListener position :" + position);
        if (position > -1){
            Comment comment = activity.commentAdapter.getComment(position);
            if (comment != null){

                // The accepted id is compared as text only when it is positive, e.g. 42 matches a
                // comment id of "42"; an id of 0 or below treats every comment as not accepted.
                if (activity.acceptedCommentId > 0 && String.valueOf(activity.acceptedCommentId).equals(comment.getCommentId())){
                    activity.startReplyCommentActivity(comment, false);
                }else {
                    activity.startReplyCommentActivity(comment, true);
                }
            }
        }
    }
}
