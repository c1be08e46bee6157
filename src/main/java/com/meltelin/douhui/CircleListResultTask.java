/*
 * Applies a successful circle request to the list screen by request code. Comment publishes (49,
 * 50) refetch that circle's detail, with the activity as the callback. Like and unlike (51, 52)
 * update the circle named by "circleId" locally. Code 53 parses the detail JSON into a CircleBean
 * and updates that circle in the list. Other codes do nothing.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;

import java.util.Map;

class CircleListResultTask implements Runnable {

    final CircleListActivity activity;
    private final int requestCode;
    private final Map params;
    private final String json;

    CircleListResultTask(CircleListActivity activity, int requestCode, Map params, String json) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.params = params;
        this.json = json;
    }

    @Override
    public void run() {
        if (requestCode == 50) {
            //重新获取评论
            String circleId = (String) params.get("external_id");
            Logger.log("MSG_CIRCLE_PUBLISH_COMMENT_COMMENT success circleId:" + circleId);
            // A reply to a comment carries the id under "external_id", while a direct comment uses
            // "circleId" (see below). An empty id skips the refetch.
            if (!TextUtils.isEmpty(circleId)) {
                //刷新
                NetController.getInstance().getCircleDetailInfo(activity.app.getLoginAccessToken(), circleId, activity);
            }
        } else if (requestCode == 49) {
            //重新获取评论
            String circleId = (String) params.get("circleId");
            Logger.log("MSG_CIRCLE_PUBLISH_COMMENT success cirleId:" + circleId);
            if (!TextUtils.isEmpty(circleId)) {
                //刷新
                NetController.getInstance().getCircleDetailInfo(activity.app.getLoginAccessToken(), circleId, activity);
            }
        } else if (requestCode == 51) {
            // 本地做点赞的更新
            activity.markCircleLiked((String) params.get("circleId"));
        } else if (requestCode == 52) {
            // 本地做取消点赞的更新
            activity.markCircleDisliked((String) params.get("circleId"));
        } else if (requestCode == 53) {
            Logger.log("MSG_CIRCLE_DERAIL_INFO success ret:" + json);
            // The detail JSON is parsed with JsonUtil and handed to updateCircleInList. The page
            // number and the rest of the request state are not touched here.
            activity.updateCircleInList(JsonUtil.getInstance().fromJson(json, CircleBean.class));
        }
    }
}
