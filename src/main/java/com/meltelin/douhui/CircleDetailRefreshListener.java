/*
 * Pull-to-refresh handler that refetches the detail for the activity's circle id with the login
 * token, using the activity as the callback. It makes no network check first.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;

class CircleDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CircleDetailActivity activity;

    CircleDetailRefreshListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        String token = activity.app.getLoginAccessToken();
        NetController.getInstance().getCircleDetailInfo(token, activity.circleId, activity);
    }
}
