/*
 * Submits the answers once the user confirms. examType 0 is an exam, which gets its score, state,
 * duration and start time filled in before upload; any other type is a questionnaire, which only
 * has its state set. Both send the questions through the network controller, and the reply goes to
 * the activity's handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.util.ToastUtil;

import java.util.Calendar;

/**
 * 交卷
 */
class ExamSubmitConfirmListener implements ConfirmListener {
    final ExamDetailActivity activity;

    ExamSubmitConfirmListener(ExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        if (activity.examType == 0) {
            // 考试交卷
            int score = activity.sumMyScores();
            // State 2 is the value ExamPageChangeListener tests against when choosing the last
            // page's label.
            activity.examPaper.setState(2);
            activity.examPaper.setScore(score);
            // startTime is compared in seconds, so the current time is converted from
            // milliseconds; a start 1800 seconds ago gives an exam time of 1800.
            long now = Calendar.getInstance().getTimeInMillis() / 1000;
            activity.examPaper.setExamTime((int) (now - activity.startTime));
            activity.examPaper.setExamStartTime(String.valueOf(activity.startTime));
            ToastUtil.showShortToast(activity.app, "正在提交考试答案");
            NetController.getInstance().commitExamPager(activity.app.getLoginAccessToken(), activity.examPaper, activity.questions, activity.handler);
        } else {
            // 调查问卷
            activity.investigatePaper.setState(2);
            ToastUtil.showShortToast(activity.app, "正在提交调查问卷");
            NetController.getInstance().commitInvestigatePager(activity.app.getLoginAccessToken(), activity.investigatePaper, activity.questions, activity.handler);
        }
    }
}
