/*
 * Pull-to-refresh resets to page 1 and reloads when the network is available. Offline, it turns
 * off the spinner that the pull started.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.util.NetworkUtil;

class TopicListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final TopicListActivity activity;
	
	
	TopicListRefreshListener(TopicListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(activity.app)) {
			activity.pageNumber = 1;
			activity.loadData(activity.pageNumber);
		} else {
			activity.refreshLayout.setRefreshing(false);
		}
	}

}
