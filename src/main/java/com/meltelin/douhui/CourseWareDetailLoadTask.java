/*
 * Runnable that asks the network controller for one courseware's details, using the login access
 * token and the activity's coursewareId; the reply goes to the activity's handler rather than
 * being returned.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;

/**
 * 请求数据任务
 *
 */
class CourseWareDetailLoadTask implements Runnable {
    final CourseWareDetailActivity activity;

    CourseWareDetailLoadTask(CourseWareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetController.getInstance().getCoursewareDetail(activity.app.getLoginAccessToken(), activity.coursewareId, activity.handler);
    }
}
