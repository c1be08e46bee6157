/*
 * Confirmation callback that sends the chatGroupDescMember request for the chosen target in the
 * activity's group, after showing a loading dialog.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;

class GroupChatDecMemConfirmListener implements ConfirmListener {
    private final Object target;
    final GroupChatDecMemActivity activity;

    GroupChatDecMemConfirmListener(GroupChatDecMemActivity activity, Object target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onSure() {
        activity.showLoadingDialog();
        // The target is stored on the activity before the request goes out. target must be
        // non-null because its toString supplies the argument sent.
        activity.pendingMember = target;
        NetController.getInstance().chatGroupDescMember(activity.app.getLoginAccessToken(), activity.groupId, target.toString(), activity.handler);
    }
}
