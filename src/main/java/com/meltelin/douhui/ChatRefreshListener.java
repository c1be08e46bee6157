/*
 * Answers a pull-to-refresh on the chat list by posting the older-message load to the activity's
 * handler after 300 ms. With no handler, nothing is posted.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.handler != null){
            activity.handler.postDelayed(new ChatLoadMoreRunnable(this), 300);
        }
    }
}
