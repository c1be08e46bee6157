/*
 * Handles a successful circle-detail request, after first stopping the spinner. After a comment
 * (codes 49 or 50) it refetches the circle's detail. After like or unlike (51, 52) it updates the
 * liked state locally. For code 53 it parses the detail JSON into a CircleBean and binds it. Other
 * codes only stop the spinner.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.util.JsonUtil;

import java.util.Map;

class CircleDetailLoadTask implements Runnable {

    final CircleDetailActivity activity;
    private final int requestCode;
    private final Map params;
    private final String json;

    CircleDetailLoadTask(CircleDetailActivity activity, int requestCode, Map params, String json) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.params = params;
        this.json = json;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
        if (requestCode == 50) {
            // A reply to a comment (50) carries the circle id under "external_id", while a direct
            // comment (49) uses "circleId". An empty id skips the refetch.
            String circleId = (String) params.get("external_id");
            if (!TextUtils.isEmpty(circleId)) {
                //刷新
                NetController.getInstance().getCircleDetailInfo(activity.app.getLoginAccessToken(), circleId, activity);
            }
        } else if (requestCode == 49) {
            String circleId = (String) params.get("circleId");
            if (!TextUtils.isEmpty(circleId)) {
                //刷新
                NetController.getInstance().getCircleDetailInfo(activity.app.getLoginAccessToken(), circleId, activity);
            }
        } else if (requestCode == 51) {
            activity.markCircleLiked();
        } else if (requestCode == 52) {
            activity.markCircleDisliked();
        } else if (requestCode == 53) {
            // JsonUtil turns the detail JSON into a CircleBean, which is passed to bindCircle.
            activity.bindCircle(JsonUtil.getInstance().fromJson(json, CircleBean.class));
        }
    }
}
