/*
 * Uploads the live title and cover with an empty string as the third argument and the record
 * checkbox's selected state, with the reply going to the activity's handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;

class UploadLiveInfoTask implements Runnable {

    final LivePusherPerpareActivity activity;

    UploadLiveInfoTask(LivePusherPerpareActivity activity,String title,
                           String cover) {
        this.activity = activity;
        this.liveTitle = title;
        this.liveCover = cover;
    }

    @Override
    public void run() {
        NetController.getInstance().uploadLiveInfo(activity.app.getLoginAccessToken(), liveTitle, "",
                liveCover, activity.recordCheck.isSelected(), activity.handler);
    }
    private final String liveTitle;
    private final String liveCover;
}
