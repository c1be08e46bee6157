/*
 * Shows a toast for a failed request on the circle list screen; unlike the detail screen's
 * version, it leaves the refresh spinner as it is. A server message gets a prefix chosen by the
 * request code. With no message, the toast tells a timeout apart from a lost network.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

class CircleListErrorToast implements Runnable {

    private final int requestCode;
    final CircleListActivity activity;
    private final String response;


    CircleListErrorToast(CircleListActivity activity, String response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        String error = ErrorResponse.getErrorResponByResult(response);
        if (!TextUtils.isEmpty(error)) {
            // Codes 49 and 50 are comment publishes, 51 is like and 52 is unlike. Any other code
            // with a server message shows nothing.
            if (requestCode == 50 || requestCode == 49) {
                //评论失败
                ToastUtil.showShortToast(activity.app, "评论发布失败:" + error);
            } else if (requestCode == 51) {
                //点赞失败
                ToastUtil.showShortToast(activity.app, "点赞失败:" + error);
            } else if (requestCode == 52) {
                //取消点赞失败
                ToastUtil.showShortToast(activity.app, "取消点赞失败:" + error);
            }
        } else {
            // An empty error while online is taken as a server timeout.
            if (NetworkUtil.isNetworkAvailable(activity.app)) {
                ToastUtil.showShortToast(activity.app, "访问服务器超时");
            } else {
                ToastUtil.showShortToast(activity.app, activity.getString(R.string.network_error));
            }
        }
    }
}
