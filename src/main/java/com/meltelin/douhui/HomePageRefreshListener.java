/*
 * Pull-to-refresh on the home page reloads only the reward points, through the activity's loader.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 个人主页下拉刷新监听器
 */
class HomePageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MyHomePageActivity activity;

	HomePageRefreshListener(MyHomePageActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onRefresh() {
		activity.loadRewardPoints();
	}

}
