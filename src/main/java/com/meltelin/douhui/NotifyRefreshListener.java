/*
 * Pull-to-refresh handler that requests the latest notifications with the login access token and
 * the fixed value 10. The reply goes to the activity's handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;

class NotifyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final JobNotificationListActivity activity;

    NotifyRefreshListener(JobNotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NetController.getInstance().getNotifyLatest(
                activity.app.getLoginAccessToken(), 10, activity.handler);
    }
}
