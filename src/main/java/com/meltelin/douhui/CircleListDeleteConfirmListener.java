/*
 * Confirm-dialog callback that deletes one circle. It shows a loading dialog and sends the delete
 * request for the circle id, replying to the activity's handler. It then records that id in
 * selectedCircleId.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;

class CircleListDeleteConfirmListener implements ConfirmListener {

    final CircleListActivity activity;
    private final String circleId;

    CircleListDeleteConfirmListener(CircleListActivity activity, String circleId) {

        this.activity = activity;
        this.circleId = circleId;
    }

    @Override
    public void onSure() {
        activity.showLoadingDialog();
        NetController.getInstance().deleteCircleById(activity.app.getLoginAccessToken(), circleId, activity.handler);
        activity.selectedCircleId = circleId;
    }
}
