/*
 * Confirmation callback that flips a member's profession mark in the group. After showing a
 * loading dialog, it sends the member's tel together with the opposite of the member's current
 * isIsProfession value.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.ChatGroupModel;

class GroupChatMarkProfessionListener implements ConfirmListener {
    private final ChatGroupModel model;
    final GroupChatMemberActivity activity;

    GroupChatMarkProfessionListener(GroupChatMemberActivity activity, ChatGroupModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSure() {
        activity.showLoadingDialog();
        // Sending the negated flag lets the same confirmation both mark and unmark a member.
        NetController.getInstance().chatGroupMarkProfession(activity.app.getLoginAccessToken(), activity.groupId, model.getTel(), !model.isIsProfession(), activity.handler);
    }
}
