/*
 * Confirmation listener that calls submitFinishedOrder on the detail activity once the user
 * confirms, keeping no state of its own.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class OfflineUploadCallback implements ConfirmListener {

    final KWorkDetailActivity activity;

    OfflineUploadCallback(KWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.submitFinishedOrder();
    }
}
