/*
 * Background job that takes the user out of a group: an owner destroys the group and a member
 * leaves it. The local conversation and stored invite messages for the group are then removed. The
 * outcome is passed to the UI thread as a success task or a fail task.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.storage.bean.InviteMessage;

class GroupChatLeaveTask implements Runnable {
    final GroupChatSettingActivity activity;

    GroupChatLeaveTask(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            // 如果是群主，调用解散群，如果是群成员调用退出群
            if (activity.isOwner) {
                EMClient.getInstance().groupManager().destroyGroup(activity.groupId); // 在server端删除该群
            } else {
                EMClient.getInstance().groupManager().leaveGroup(activity.groupId);
            }
            // Cleanup runs only after the server call succeeds; an exception from any step goes to
            // the fail task instead.
            EMClient.getInstance().chatManager().deleteConversation(activity.groupId, true);
            InviteMessage.deleteMsgByName(activity.groupId);
            activity.runOnUiThread(new GroupChatLeaveSuccessTask(this));
        } catch (Exception e) {
            activity.runOnUiThread(new GroupChatLeaveFailTask(this));
        }

    }
}
