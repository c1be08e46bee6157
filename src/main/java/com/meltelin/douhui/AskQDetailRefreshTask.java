/*
 * Shows the refresh spinner and requests the question's detail with the login token and the
 * activity's question id. The result goes to the activity's handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;

class AskQDetailRefreshTask implements Runnable {
    final AskQDetailActivity activity;

    AskQDetailRefreshTask(AskQDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.refreshLayout.setRefreshing(true);
        NetController.getInstance().getAskQDetail(activity.app.getLoginAccessToken(), activity.askQuestionId, activity.handler);
    }
}
