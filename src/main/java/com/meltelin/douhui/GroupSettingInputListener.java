/*
 * Passes the name the user confirmed in the input dialog straight to the activity's renameGroup.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.NameInputListener;

class GroupSettingInputListener implements NameInputListener {

    final GroupChatSettingActivity activity;

    GroupSettingInputListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameConfirmed(String name) {
        activity.renameGroup(name);
    }
}
