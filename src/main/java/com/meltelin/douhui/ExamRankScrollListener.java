package com.meltelin.douhui;

import android.widget.AbsListView;

import com.meltelin.douhui.controller.NetController;

/**
 * 滚动事件
 */
class ExamRankScrollListener implements AbsListView.OnScrollListener {
    final ExamRankActivity activity;

    ExamRankScrollListener(ExamRankActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the index of the last visible row (first visible + visible count - 1).
     */
    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        activity.requestCount = arg1 + arg2 - 1;// 通过此方式判断应该显示的数据项总数
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // Loads the next page only when scrolling stops, a next page exists, no load or refresh is
        // running, and the last row is visible.
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == arg1 && activity.hasNextPage && !activity.isLoading && !activity.refreshLayout.isRefreshing() && activity.rankAdapter
          .getCount() <= activity.requestCount) {
            // 自动加载
            activity.isLoading = true;
            NetController.getInstance().getExamResultRankInfo(activity.app.getLoginAccessToken(), activity.pagerId, activity.pageNumber + 1, 20, activity.handler);
        }
    }
}
