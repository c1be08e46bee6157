package com.meltelin.douhui;

import android.widget.AbsListView;

import com.meltelin.douhui.controller.NetController;

/**
 * Asks for the next page of meetings when scrolling stops at the last one. The next-page flag is
 * cleared first so further idle events send no duplicate request.
 */
class SignMeetingScrollListener implements AbsListView.OnScrollListener {

	final SignMeetingListActivity activity;
	
	
	SignMeetingScrollListener(SignMeetingListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() >= view.getCount() - 1 && activity.hasNextPage) {
			activity.hasNextPage = false;
			NetController.getInstance().getSignMeetingList(activity.app.getLoginAccessToken(),
					activity.pageNo + 1, activity.handler);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
