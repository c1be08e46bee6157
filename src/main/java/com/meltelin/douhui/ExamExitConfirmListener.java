/*
 * Confirmation callback for leaving the exam; accepting the dialog only closes the exam screen.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

/**
 * 退出考试
 */
class ExamExitConfirmListener implements ConfirmListener {
    final ExamDetailActivity activity;

    ExamExitConfirmListener(ExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();
    }
}
