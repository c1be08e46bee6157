/*
 * When the user confirms the dialog, reloads the group's data from the server through the settings
 * activity.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class GroupSettingConfirmListener implements ConfirmListener {

    final GroupChatSettingActivity activity;

    GroupSettingConfirmListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.reloadGroupFromServer();
    }
}
