/*
 * On HomeFragment pull-to-refresh, asks the activity to reload banner pictures, job module config
 * and latest courseware when the network is up.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.util.NetworkUtil;

class XueyuanRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final HomeFragment fragment;

	XueyuanRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(fragment.app)) {
			fragment.activity.requestHomePagePics();
			fragment.activity.requestJobModuleConfig();
			fragment.activity.requestLatestCourseware();
		} else {
			// Without network the spinner is stopped at once, since no request starts.
			fragment.refreshLayout.setRefreshing(false);
		}
	}
	
}
