/*
 * Click listener that closes GroupChatSelectViewActivity.
 */
package com.meltelin.douhui;

import android.view.View;

class GroupChatSelectViewBackListener implements View.OnClickListener {
    final GroupChatSelectViewActivity activity;

    GroupChatSelectViewBackListener(GroupChatSelectViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
