package com.meltelin.douhui.adapter;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.TextView;

/**
 * Runs on the UI thread after a successful accept; it closes the dialog and shows the agreed text.
 */
class AcceptSuccessUpdater implements Runnable {
    final AcceptInviteTask owner;
    private final ProgressDialog progressDialog;
    private final Button button;
    private final String reason;
    private final TextView reasonView;

    AcceptSuccessUpdater(AcceptInviteTask owner, ProgressDialog progressDialog,
                         Button button, String reason, TextView reasonView) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.button = button;
        this.reason = reason;
        this.reasonView = reasonView;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
        // The views may belong to a recycled row that now shows a different message, so the list is
        // redrawn afterwards to put every row back to its own message.
        button.setEnabled(false);
        button.setText(reason);
        reasonView.setText(reason);
        owner.owner.notifyDataSetChanged();
    }
}
