/*
 * Pull-to-refresh handler for the GZYY screen that requests statistics for the activity's kind,
 * type and fault codes, delivering them to the activity's handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;

class GZYYRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final KWorkGZYYActivity activity;

    GZYYRefreshListener(KWorkGZYYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(activity.app)) {
            NetController.getInstance().getStatisticGZYY(activity.kindCode, activity.typeCode, activity.faultCode, activity.handler);
        } else {
            // Without a network no request is sent, so the indicator must be stopped here or it
            // would keep spinning.
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
