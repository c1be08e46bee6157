/*
 * Handles the like button. It closes the popup and clears any reply target. When online and a
 * circle is loaded, it sends a like or an unlike depending on the circle's current liked flag,
 * with the activity as the callback.
 */
package com.meltelin.douhui;

import android.view.View;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

class CircleDetailLikeClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;

    CircleDetailLikeClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.commentHelp = null;
        // Offline taps only show a toast; no request is sent and the liked flag stays unchanged.
        if (!NetworkUtil.isNetworkAvailable(activity.app)) {
            ToastUtil.showShortToast(activity.app, activity.getString(R.string.network_error));
            return;
        }
        //点赞
        if (activity.circleBean != null) {
            //点赞与取消点赞
            if (!activity.circleBean.isbLiked()) {
                //like it!
                NetController.getInstance().likeCicle(activity.app.getLoginAccessToken(), activity.circleBean.getCircleId(), activity);
            } else {
                // The circle is already liked, so this tap withdraws the like.
                NetController.getInstance().dislikeCicle(activity.app.getLoginAccessToken(), activity.circleBean.getCircleId(), activity);
            }
        }
    }
}
