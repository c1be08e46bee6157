/*
 * Pull-to-refresh handler that resets the list to page 1. It reloads either the login user's own
 * circles or the company list, replying to the handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;

class CircleListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CircleListActivity activity;

    CircleListRefreshListener(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped at once and pageNumber keeps its old value.
        if (NetworkUtil.isNetworkAvailable(activity.app)) {
            // Resetting here means the next scroll load asks for page 2, since it requests
            // pageNumber + 1.
            activity.pageNumber = 1;
            if (activity.isMyList) {
                NetController.getInstance().
                        getCircleListOfUser(activity.app.getLoginAccessToken(), activity.loginUser.getUserId(), 1, activity.handler);
            } else {
                NetController.getInstance().
                        getCicleList(activity.app.getLoginAccessToken(), activity.pageNumber, activity.companyId, activity.handler);
            }

        } else {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
