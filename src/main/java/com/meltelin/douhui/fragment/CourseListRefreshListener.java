/*
 * On pull-to-refresh, resets CourseListFragment's page counter to 1 and reloads from that first
 * page, so paging starts over.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听器。
 */
class CourseListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final CourseListFragment fragment;
    CourseListRefreshListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadPage(fragment.page);
    }
};
