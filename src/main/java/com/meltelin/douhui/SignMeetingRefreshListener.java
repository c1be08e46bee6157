/*
 * Pull-to-refresh resets the list to page 1 and requests that page with the login token. The reply
 * goes to the activity's handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;

class SignMeetingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final SignMeetingListActivity activity;
	
	SignMeetingRefreshListener(SignMeetingListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.pageNo = 1;
		NetController.getInstance().getSignMeetingList(activity.app.getLoginAccessToken(),
				activity.pageNo, activity.handler);
	}
}
