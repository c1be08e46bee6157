/*
 * Confirm callback that finishes the new-circle activity.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class CircleNewSureListener implements ConfirmListener {

    final CircleNewActivity activity;

    CircleNewSureListener(CircleNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();
    }
}
