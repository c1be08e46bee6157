/*
 * Pull-to-refresh requests the topic's detail again when the network is available, and otherwise
 * shows the no-network toast. The offline branch does not call setRefreshing.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

class TopicDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final TopicDetailActivity activity;
	
	TopicDetailRefreshListener(TopicDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(activity.app)) {
			NetController.getInstance().getTopicDetailInfo(activity.app.getLoginAccessToken(),
					activity.topicId, activity.handler);
		} else {
			ToastUtil.showShortToast(activity.app,
					activity.getString(R.string.no_network));
		}
	}

}
