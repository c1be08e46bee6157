/*
 * Confirmation listener that, like the offline upload callback, calls submitFinishedOrder on the
 * detail activity when the user confirms.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class UnlocatedUploadCallback implements ConfirmListener {

    final KWorkDetailActivity activity;

    UnlocatedUploadCallback(KWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.submitFinishedOrder();
    }
}
