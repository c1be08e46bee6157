/*
 * On a pull to refresh, requests fresh recommendations when the network is available; otherwise it
 * stops the spinner at once, since no request is made whose reply would stop it.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.util.NetworkUtil;

class LibraryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CourseLibraryFragment fragment;

    LibraryRefreshListener(CourseLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(fragment.app)) {
            fragment.requestRecommendations();
        } else {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
