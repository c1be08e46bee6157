/*
 * On a pull to refresh, resets the fragment to page 1 and asks the activity to load it again;
 * hasMorePages stays as it is until showPage resets it.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class StudyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CourseStudyFragment fragment;

    StudyRefreshListener(CourseStudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNumber = 1;
        fragment.activity.loadStudyers(1);
    }
}
