/*
 * On pull-to-refresh, requests the question detail again through NetController with the login
 * access token and askQuestionId. The response is directed to the activity's handler. Without a
 * network connection it only shows a network-unavailable toast and sends no request.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

/**
 * 刷新监听器
 */
class AskQRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AskQDetailActivity activity;

    AskQRefreshListener(AskQDetailActivity host) {
        activity = host;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(activity.app)) {
            NetController.getInstance().getAskQDetail(activity.app.getLoginAccessToken(), activity
                    .askQuestionId, activity.handler);
        } else {
            ToastUtil.showShortToast(activity.app, activity.getString(R.string
                    .network_unavailable));
        }
    }
}
