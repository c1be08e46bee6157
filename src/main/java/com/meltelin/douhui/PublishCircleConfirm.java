/*
 * On confirmation, publishes the current live broadcast, serialized to JSON, to the circle through
 * NetController, with the reply going to the activity's handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.util.JsonUtil;

class PublishCircleConfirm implements ConfirmListener {

    final LivePlayerActivity activity;

    PublishCircleConfirm(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        NetController.getInstance().publishCircle(activity.app.getLoginAccessToken(),
                JsonUtil.getInstance().toJson(activity.liveBean), null, null, true, activity.handler);
    }
}
