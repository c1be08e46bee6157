/*
 * Pull-to-refresh handler for the work list that requests all orders for the logged-in user's
 * phone number, with replies delivered to the list activity's handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;

class WorkListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final KWorkListActivity activity;

    WorkListRefreshListener(KWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NetController.getInstance().getAllOrders(activity.loginUser.getTelNum(), activity.handler);
    }
}
