/*
 * Pull-to-refresh listener for the exam rank list. It requests page 1 again, 20 rows per page, for
 * the current pagerId, and the reply arrives through the activity's handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;

/**
 * 刷新事件
 */
class ExamRankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ExamRankActivity activity;

    ExamRankRefreshListener(ExamRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NetController.getInstance().getExamResultRankInfo(activity.app.getLoginAccessToken(), activity.pagerId, 1, 20, activity.handler);
    }
}
