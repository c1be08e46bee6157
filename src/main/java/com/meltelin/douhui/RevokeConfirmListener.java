/*
 * Confirmation handler for a chat message dialog. When the user confirms through onSure, the held
 * message is passed to the activity's resendMessage.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMMessage;
import com.meltelin.douhui.dialog.ConfirmListener;

class RevokeConfirmListener implements ConfirmListener {

    private final EMMessage message;
    final ChatActivity activity;

    RevokeConfirmListener(ChatActivity activity, EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSure() {
        activity.resendMessage(message);
    }
}
