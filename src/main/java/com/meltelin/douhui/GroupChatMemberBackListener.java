/*
 * Click listener that closes the group member screen.
 */
package com.meltelin.douhui;

import android.view.View;

class GroupChatMemberBackListener implements View.OnClickListener {
    final GroupChatMemberActivity activity;

    GroupChatMemberBackListener(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
