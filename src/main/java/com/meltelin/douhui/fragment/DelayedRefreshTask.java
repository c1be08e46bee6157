/*
 * Runs after the 300 ms delay posted by CourseDetailFragment; shows the refresh spinner and
 * reloads the course detail unless the fragment's activity is unset.
 */
package com.meltelin.douhui.fragment;

class DelayedRefreshTask implements Runnable {
    final CourseDetailFragment fragment;

    DelayedRefreshTask(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.activity != null) {
            fragment.refreshLayout.setRefreshing(true);
            fragment.activity.loadCourseDetail();
        }
    }
}
