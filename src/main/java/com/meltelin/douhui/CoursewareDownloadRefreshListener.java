/*
 * Pull-to-refresh listener that reloads the download list.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 列表刷新事件
 *
 */
class CoursewareDownloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CoursewareDownloadActivity activity;

    CoursewareDownloadRefreshListener(CoursewareDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
        // The refresh indicator is turned off directly after loadData returns instead of waiting
        // for any later signal.
        activity.refreshLayout.setRefreshing(false);
    }
}
