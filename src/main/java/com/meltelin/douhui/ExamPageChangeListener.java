/*
 * Updates the exam screen's progress text and action label whenever a question page is selected.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * 选择变化
 */
class ExamPageChangeListener implements ViewPager.OnPageChangeListener {
    final ExamDetailActivity activity;

    ExamPageChangeListener(ExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Pages are 0-based, so page 0 is shown as question 1 of questionTotal.
        activity.progressView.setText(activity.getString(R.string.current_total, arg0 + 1, activity.questionTotal));
        if (arg0 == activity.questionTotal - 1) {
            // On the last page, the label is submit_subject when a retake is allowed or the exam
            // paper's state is below 2. Otherwise it is submit only for a questionnaire whose
            // state is below 2. State 2 is set on submit by ExamSubmitConfirmListener.
            if (activity.canRetake || (activity.examPaper != null && activity.examPaper.getState() < 2)) {
                activity.statusView.setText(activity.getString(R.string.submit_subject));
            } else if (activity.investigatePaper == null || activity.investigatePaper.getState() >= 2) {
                // 问卷不存在或已提交时不更新提示
            } else {
                activity.statusView.setText(activity.getString(R.string.submit));
            }
        } else {
            // Every page other than the last shows the next-question label.
            activity.statusView.setText(activity.getString(R.string.next_subject));
        }
    }
}
