/*
 * Click listener bound to one member's text. It opens that member's details and passes whether the
 * current user owns the group.
 */
package com.meltelin.douhui;

import android.view.View;

class GroupChatMemberClickListener implements View.OnClickListener {
    final GroupChatMemberActivity activity;
    private final String text;

    GroupChatMemberClickListener(GroupChatMemberActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View arg0) {
        activity.openMemberInfo(text, activity.isOwner);
    }
}
