/*
 * Confirmation callback that closes GroupChatSelectOneActivity when the user accepts the dialog.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class GroupChatSelectOneConfirmListener implements ConfirmListener {
    final GroupChatSelectOneActivity activity;

    GroupChatSelectOneConfirmListener(GroupChatSelectOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();
    }
}
