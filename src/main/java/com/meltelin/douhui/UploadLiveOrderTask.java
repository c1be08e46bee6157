/*
 * Uploads a scheduled live broadcast with title, an empty third argument, cover and record flag,
 * plus scheduledMillis in whole seconds, so 90,500 ms is sent as 90.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;

class UploadLiveOrderTask implements Runnable {

    final LivePusherPerpareActivity activity;

    UploadLiveOrderTask(LivePusherPerpareActivity activity,String title,
                       String cover) {
        this.activity = activity;
        this.liveTitle = title;
        this.liveCover = cover;
    }

    @Override
    public void run() {
        NetController.getInstance().uploadLiveOrderInfo(activity.app.getLoginAccessToken(),
                liveTitle, "",activity.scheduledMillis/1000L, liveCover, activity.recordCheck.isSelected(), activity.handler);
    }
    private final String liveTitle;
    private final String liveCover;
}
