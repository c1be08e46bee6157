/*
 * Accepts one invite message away from the UI thread and posts the outcome back to the activity's
 * UI thread. The message status picks which EMClient call is made. The message is then marked
 * accepted and saved. Success hands the dialog, button and views to AcceptSuccessUpdater, and any
 * exception hands them to AcceptFailureUpdater.
 */
package com.meltelin.douhui.adapter;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.storage.bean.InviteMessage;

class AcceptInviteTask implements Runnable {
    final InviteMessageAdapter owner;
    private final InviteMessage message;
    private final String reason;
    private final ProgressDialog progressDialog;
    private final Button button;
    private final TextView reasonView;
    private final String errorPrefix;

    AcceptInviteTask(InviteMessageAdapter owner, InviteMessage message,
                     String reason, ProgressDialog progressDialog,
                     Button button, TextView reasonView, String errorPrefix) {
        this.owner = owner;
        this.message = message;
        this.reason = reason;
        this.progressDialog = progressDialog;
        this.button = button;
        this.reasonView = reasonView;
        this.errorPrefix = errorPrefix;
    }

    @Override
    public void run() {
        try {
            // Status 0 accepts a contact invitation from the sender. Status 3 accepts the sender's
            // application to the given group. Status 6 accepts a group invitation using the group
            // id and inviter. Any other status makes no EMClient call but still falls through to
            // be marked and saved.
            if (message.getStatus() == 0) {
                EMClient.getInstance().contactManager().acceptInvitation(message.getFrom());
            } else if (message.getStatus() == 3) {
                EMClient.getInstance().groupManager().acceptApplication(message.getFrom(), message.getGroupId());
            } else if (message.getStatus() == 6) {
                EMClient.getInstance().groupManager().acceptInvitation(message.getGroupId(), message.getGroupInviter());
            }
            // The message reaches this point only if the accept call did not throw. It is then set
            // to status 4 with the agreed text as its reason, which getView later shows as a
            // disabled "agreed" button.
            message.setStatus(4);
            message.setReason(reason);
            message.save();
            owner.activity.runOnUiThread(new AcceptSuccessUpdater(this, progressDialog, button, reason, reasonView));
        } catch (Exception e) {
            owner.activity.runOnUiThread(new AcceptFailureUpdater(this, progressDialog, errorPrefix, e));
        }
    }
}
