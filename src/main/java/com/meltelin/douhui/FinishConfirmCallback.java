/*
 * Confirmation listener whose onSure calls uploadOrder on the detail activity; it keeps no state
 * beyond that activity reference.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class FinishConfirmCallback implements ConfirmListener {

    final KWorkDetailActivity activity;

    FinishConfirmCallback(KWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.uploadOrder();
    }
}
