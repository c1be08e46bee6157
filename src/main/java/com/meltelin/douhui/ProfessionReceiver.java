package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelin.douhui.controller.NetController;

/**
 * Reloads the member list when a member's expert-seat flag changed; the reply arrives on the
 * activity's handler as 177, like the first load.
 */
class ProfessionReceiver extends BroadcastReceiver {
    final GroupChatMemberActivity activity;

    ProfessionReceiver(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No reload is sent while the handler is null. Otherwise it uses the same call and handler
        // as the first load, so the reply is handled as 177.
        if (activity.handler != null) {
            NetController.getInstance().chatGroupGetMember(activity.app.getLoginAccessToken(),
                    activity.groupId, activity.handler);
        }
    }
}
