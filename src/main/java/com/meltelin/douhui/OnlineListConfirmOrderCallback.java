/*
 * Confirmation listener bound to one online order at construction; when confirmed, it hands that
 * same order to startCopyInstall on the list activity.
 */
package com.meltelin.douhui;

import com.meltelin.kuaike.bean.OnLineOrder;
import com.meltelin.douhui.dialog.ConfirmListener;

class OnlineListConfirmOrderCallback implements ConfirmListener {

    final KOnlineListActivity activity;
    private final OnLineOrder order;

    OnlineListConfirmOrderCallback(KOnlineListActivity activity, OnLineOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onSure() {
        activity.startCopyInstall(order);
    }
}
