package com.meltelin.douhui;

import android.widget.AbsListView;

/**
 * Both callbacks are empty, so scrolling never loads more meetings.
 */
class SignMeetingScrollListener implements AbsListView.OnScrollListener {

	final SignMeetingListActivity activity;
	
	
	SignMeetingScrollListener(SignMeetingListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
