/*
 * Click listener for the rank screen's back control; it closes the activity.
 */
package com.meltelin.douhui;

import android.view.View;

/**
 * 返回事件
 */
class ExamRankBackListener implements View.OnClickListener {
    final ExamRankActivity activity;

    ExamRankBackListener(ExamRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
