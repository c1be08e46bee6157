/*
 * On a pull to refresh, asks the hosting CourseDetailActivity to reload the course detail, and
 * skips this while the fragment's activity is not yet set.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CourseDetailFragment fragment;

    CourseRefreshListener(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.activity != null) {
            fragment.activity.loadCourseDetail();
        }
    }
}
