/*
 * Loads the next courseware page for the grid view. This happens once scrolling stops with the
 * last cell visible, hasNextPage set and swipeRefreshLayout not refreshing.
 */
package com.meltelin.douhui;

import android.widget.AbsListView;

/**
 * 滚动监听器
 */
class CourseGroupSecondScrollListener implements AbsListView.OnScrollListener {

    final CourseGroupbyListActivity activity;

    CourseGroupSecondScrollListener(CourseGroupbyListActivity host) {
        activity = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Example: with 12 items and a last visible position of 11, 12 <= 12 holds, so the load
        // starts.
        if (state == SCROLL_STATE_IDLE && activity.hasNextPage && !activity.swipeRefreshLayout
                .isRefreshing() && activity.gridAdapter.getCount() <= activity.gridView
                .getLastVisiblePosition() + 1) {
            // Clearing hasNextPage blocks repeat loads; this listener shares pageNumber and
            // hasNextPage with the list view's scroll listener.
            activity.hasNextPage = false;
            activity.pageNumber++;
            activity.loadCoursewarePage(activity.pageNumber);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
