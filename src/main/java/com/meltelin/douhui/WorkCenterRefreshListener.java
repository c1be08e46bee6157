/*
 * Pull-to-refresh handler that requests all orders for the logged-in user's phone number, with
 * replies delivered to the work center's handler and no network check first.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;

class WorkCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final KWorkCenterActivity activity;

    WorkCenterRefreshListener(KWorkCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NetController.getInstance().getAllOrders(activity.loginUser.getTelNum(), activity.handler);
    }
}
