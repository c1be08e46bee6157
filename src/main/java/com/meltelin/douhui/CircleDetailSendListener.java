/*
 * Sends the text from the comment input. It hides the input and stops if offline. Once a circle is
 * loaded, it posts either a reply to the stored reply target or a top-level comment on the circle,
 * with the activity as the callback.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CommInputView;

class CircleDetailSendListener implements CommInputView.onSendTextListener {

    final CircleDetailActivity activity;

    CircleDetailSendListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String content) {
        // The input hides before the network check, so an offline send still closes the input and
        // sends nothing.
        activity.hideCommentInput();
        if (!NetworkUtil.isNetworkAvailable(activity.app)) {
            ToastUtil.showShortToast(activity.app, activity.getString(R.string.network_error));
            return;
        }
        if (activity.circleBean != null) {
            // A comment tap sets this reply target, and cancel or like clears it, which decides
            // the branch below.
            if (activity.commentHelp != null) {
                //针对评论进行评论
                NetController.getInstance().publishCircleCommentComment(activity.app.getLoginAccessToken(), activity.commentHelp.getCommentId(), content, activity.circleBean.getCircleId(), activity);
            } else {
                //针对朋友圈的回复
                NetController.getInstance().publishCircleComment(activity.app.getLoginAccessToken(), activity.circleBean.getCircleId(), content, activity);
            }
        }
    }
}
