/*
 * Confirmation callback for the courseware detail screen: when the user accepts the dialog, it
 * starts the courseware download on the activity.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

/**
 * 下载课件确认
 *
 */
class CourseWareDetailConfirmListener implements ConfirmListener {
    final CourseWareDetailActivity activity;

    CourseWareDetailConfirmListener(CourseWareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.downloadCourseware();
    }
}
