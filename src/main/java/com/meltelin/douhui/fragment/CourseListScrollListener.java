/*
 * Requests the next page of CourseListFragment when the list stops with its last item visible.
 */
package com.meltelin.douhui.fragment;

import android.widget.AbsListView;

/**
 * 滚动监听器。当滚动到底部时获取下一页数据列表。
 */
class CourseListScrollListener implements AbsListView.OnScrollListener {

	final CourseListFragment fragment;

	CourseListScrollListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // loading is set before the request so later stops do not repeat it until it is cleared;
        // page is pre-incremented, so a list on page 1 loads page 2.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && fragment.hasMore && !fragment.loading) {
            // 到达底部，并且还有数据
        	fragment.loading = true;
        	fragment.loadPage(++fragment.page);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }
};
