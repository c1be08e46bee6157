/*
 * Stops the refresh spinner and shows a toast for a failed circle-detail request. A server error
 * message gets a prefix chosen by the request code. With no message, the toast tells a timeout
 * apart from a lost network.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

class CircleDetailErrorToast implements Runnable {

    final CircleDetailActivity activity;
    private final int requestCode;
    private final String response;

    CircleDetailErrorToast(CircleDetailActivity activity, String response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
        String error = ErrorResponse.getErrorResponByResult(response);
        if (!TextUtils.isEmpty(error)) {
            // Codes 49 and 50 share the comment-publish prefix, 51 is like and 52 is unlike. Any
            // other code with a server message shows no toast at all.
            if (requestCode == 50 || requestCode == 49) {
                ToastUtil.showShortToast(activity.app, "评论发布失败:" + error);
            } else if (requestCode == 51) {
                ToastUtil.showShortToast(activity.app, "点赞失败:" + error);
            } else if (requestCode == 52) {
                ToastUtil.showShortToast(activity.app, "取消点赞失败:" + error);
            }
        } else {
            // An empty error while the network is up is reported as a server timeout.
            if (NetworkUtil.isNetworkAvailable(activity.app)) {
                ToastUtil.showShortToast(activity.app, "访问服务器超时");
            } else {
                ToastUtil.showShortToast(activity.app, activity.getString(R.string.network_error));
            }
        }
    }
}
