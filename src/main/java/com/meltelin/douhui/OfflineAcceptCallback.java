/*
 * Confirmation listener whose onSure calls acceptOrder on the detail activity and does nothing
 * else.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class OfflineAcceptCallback implements ConfirmListener {

    final KWorkDetailActivity activity;

    OfflineAcceptCallback(KWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.acceptOrder();
    }
}
