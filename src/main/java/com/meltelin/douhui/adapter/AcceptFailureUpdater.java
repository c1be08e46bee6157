/*
 * Runs on the UI thread when accepting an invite message fails. It closes the progress dialog and
 * shows a short toast that combines the given prefix with the exception's message.
 */
package com.meltelin.douhui.adapter;

import android.app.ProgressDialog;

import com.meltelin.douhui.util.ToastUtil;

class AcceptFailureUpdater implements Runnable {
    final AcceptInviteTask owner;
    private final ProgressDialog progressDialog;
    private final String errorPrefix;
    private final Exception exception;

    AcceptFailureUpdater(AcceptInviteTask owner, ProgressDialog progressDialog,
                         String errorPrefix, Exception exception) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.errorPrefix = errorPrefix;
        this.exception = exception;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
        // The toast context is the adapter's activity, reached through the owning task. The text
        // is the prefix followed by the exception message, and a null message appends the literal
        // text "null".
        ToastUtil.showShortToast(owner.owner.activity,
                errorPrefix + exception.getMessage());
    }
}
