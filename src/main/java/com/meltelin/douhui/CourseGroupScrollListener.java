/*
 * Loads the next courseware page for the list view. This happens once scrolling stops with the
 * last row visible, hasNextPage set and no refresh running.
 */
package com.meltelin.douhui;

import android.widget.AbsListView;

/**
 * 滚动监听器
 */
class CourseGroupScrollListener implements AbsListView.OnScrollListener {

    final CourseGroupbyListActivity activity;

    CourseGroupScrollListener(CourseGroupbyListActivity host) {
        activity = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Example: with 20 items and a last visible position of 19, 20 <= 20 holds, so the load
        // starts.
        if (state == SCROLL_STATE_IDLE && activity.hasNextPage && !activity.listRefreshLayout
                .isRefreshing() && activity.listAdapter.getCount() <= activity.listView
                .getLastVisiblePosition() + 1) {
            // Clearing hasNextPage before the request blocks repeat loads until something sets it
            // true again; pageNumber and hasNextPage are shared with the grid's scroll listener.
            activity.hasNextPage = false;
            activity.pageNumber++;
            activity.loadCoursewarePage(activity.pageNumber);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
