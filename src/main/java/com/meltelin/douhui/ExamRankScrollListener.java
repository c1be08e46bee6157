/*
 * Drives paging of the rank list. Scrolling records the last visible row, and when scrolling stops
 * at the end of the list it asks for the next page of 20.
 */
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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first visible 10 with 8 rows visible gives index 17.
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;// 通过此方式判断应该显示的数据项总数
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading needs an idle list, a further page, no request in flight and no pull-to-refresh
        // running, and an adapter count no greater than the last visible index. isLoading is set
        // before the request so repeated stops do not send it twice.
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState && activity.hasNextPage && !activity.isLoading && !activity.refreshLayout.isRefreshing() && activity.rankAdapter
          .getCount() <= activity.lastVisibleIndex) {
            // 自动加载
            activity.isLoading = true;
            NetController.getInstance().getExamResultRankInfo(activity.app.getLoginAccessToken(), activity.pagerId, activity.pageNumber + 1, 20, activity.handler);
        }
    }
}
