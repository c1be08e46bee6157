/*
 * On dismissal, removes all pending messages and callbacks from the AutoDismissDialog's handler,
 * so nothing queued runs after the dialog closes, then drops the handler.
 */
package com.meltelin.douhui.dialog;

import android.content.DialogInterface;

class HandlerCleanupListener implements DialogInterface.OnDismissListener {
    final AutoDismissDialog dialog;

    HandlerCleanupListener(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        if (this.dialog.handler != null) {
            this.dialog.handler.removeCallbacksAndMessages(null);
            this.dialog.handler = null;
        }
    }
}
