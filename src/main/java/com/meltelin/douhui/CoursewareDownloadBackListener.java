/*
 * Click listener for the download screen's back control; it only closes the activity.
 */
package com.meltelin.douhui;

import android.view.View;

/**
 * 返回事件
 *
 */
class CoursewareDownloadBackListener implements View.OnClickListener {
    final CoursewareDownloadActivity activity;

    CoursewareDownloadBackListener(CoursewareDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
