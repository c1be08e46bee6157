/*
 * Shows the refresh spinner and requests the current pageNumber. When isMyList is set it loads the
 * login user's own circles, otherwise the company's circle list. Results go to the activity's
 * handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;

class CircleListLoadTask implements Runnable {
    final CircleListActivity activity;

    CircleListLoadTask(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.refreshLayout.setRefreshing(true);
        if (activity.isMyList){
            NetController.getInstance().getCircleListOfUser(activity.app.getLoginAccessToken(), activity.loginUser.getUserId(), activity.pageNumber, activity.handler);
        }else {
            NetController.getInstance().getCicleList(activity.app.getLoginAccessToken(), activity.pageNumber, activity.companyId, activity.handler);
        }
    }
}
