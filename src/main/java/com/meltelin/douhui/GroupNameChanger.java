/*
 * Renames a chat group on the server, then notifies the group and posts the matching result screen
 * update to the main thread. Views are only touched from the posted runnables.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupNameChanger implements Runnable {

    private final String groupName;

    final GroupChatSettingActivity activity;

    GroupNameChanger(GroupChatSettingActivity activity, String groupName) {
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public void run() {

        try {

            EMClient.getInstance().groupManager().
                    changeGroupName(activity.groupId, groupName);

            // The rename command is sent only after the server call returned without throwing.
            activity.sendGroupRenameCmd(groupName);

            activity.runOnUiThread(new GroupNameUiUpdater(this, groupName));

        } catch (HyphenateException e) {
            e.printStackTrace();
            // Any HyphenateException from either call reports failure through GroupNameFailUi
            // instead.
            activity.runOnUiThread(new GroupNameFailUi(this));
        }
    }
}
