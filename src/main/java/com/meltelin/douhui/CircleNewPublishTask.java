/*
 * Publishes a new circle with the given text and location. It reads the photo paths from the grid
 * adapter when run() executes and reports the result to the activity's handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;

class CircleNewPublishTask implements Runnable {

    final CircleNewActivity activity;
    private final String content;
    private final String location;

    CircleNewPublishTask(CircleNewActivity activity, String content, String location) {
        this.activity = activity;
        this.content = content;
        this.location = location;
    }

    @Override
    public void run() {
        NetController.getInstance().publishCircle(activity.app.getLoginAccessToken(), content, activity.photoAdapter.getPaths(), location, activity.handler);
    }
}
