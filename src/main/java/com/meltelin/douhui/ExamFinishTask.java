/*
 * Runnable that closes the exam screen when it is run.
 */
package com.meltelin.douhui;

/**
 * 关闭考试页面
 */
class ExamFinishTask implements Runnable {
    final ExamDetailActivity activity;

    ExamFinishTask(ExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
