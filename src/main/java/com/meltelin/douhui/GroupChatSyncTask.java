/*
 * Background job that refreshes a group from the chat server and stores it on the settings
 * activity. It then asks the app server for user info on members not yet known as contacts.
 * Afterwards it posts the success task to the UI thread, or the fail task when the chat SDK
 * throws.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;

import java.util.ArrayList;
import java.util.List;

class GroupChatSyncTask implements Runnable {
    final GroupChatSettingActivity activity;

    GroupChatSyncTask(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            // 从服务器获取群组信息
            EMClient.getInstance().groupManager().getGroupFromServer(activity.groupId,true);
            // The group is read back from the local manager after the server fetch. If it is null,
            // the member step is skipped but success is still reported.
            activity.group = EMClient.getInstance().groupManager().getGroup(activity.groupId);
            if (activity.group != null) {
                // 获取群组成员列表
                List<String> members = activity.group.getMembers();

                if (members != null) {
                    // syncTel is created only when some member is missing from contacts, so it
                    // stays null when every member is known. For example, members a, b and c with
                    // only b unknown give [b].
                    List<String> syncTel = null;
                    for (String tel : members) {
                        if (HuanxinManager.getInstance().findContact(tel) == null) {
                            if (syncTel == null) {
                                syncTel = new ArrayList<String>();
                            }
                            syncTel.add(tel);
                        }
                    }
                    // This request is sent whenever the member list is non-null, including when
                    // syncTel is null.
                    NetController.getInstance().syncUserInfoByTels(activity.app.getLoginAccessToken(), syncTel, activity.handler);
                }
            }
            //已经完成了查询  通知主线程更新
            activity.runOnUiThread(new GroupChatSyncSuccessTask(this));
        } catch (HyphenateException e) {
            // Only HyphenateException leads to the fail task; other exceptions are not caught
            // here.
            activity.runOnUiThread(new GroupChatSyncFailTask(this));
        }

    }
}
