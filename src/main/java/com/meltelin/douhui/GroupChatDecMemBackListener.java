/*
 * Click listener that closes GroupChatDecMemActivity.
 */
package com.meltelin.douhui;

import android.view.View;

/**
 * 返回事件
 *
 */
class GroupChatDecMemBackListener implements View.OnClickListener {
    final GroupChatDecMemActivity activity;

    GroupChatDecMemBackListener(GroupChatDecMemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
