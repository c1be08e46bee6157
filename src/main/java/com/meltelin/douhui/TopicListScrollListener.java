/*
 * Loads the next page when scrolling stops at the end of the list. onScroll stores the last
 * visible index on the activity, and onScrollStateChanged compares it with the adapter's count.
 * Nothing is loaded while a load or refresh is running or when there is no next page.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AbsListView;

import com.meltelin.douhui.util.NetworkUtil;

class TopicListScrollListener implements AbsListView.OnScrollListener {

	final TopicListActivity activity;
	
	TopicListScrollListener(TopicListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& activity.hasNextPage && !activity.loading
				&& !activity.refreshLayout.isRefreshing()) {
			int count = (activity.topicAdapter == null) ? activity.askQAdapter
					.getCount() : activity.topicAdapter.getCount();
			// These are equal only when the row just past the data rows is on screen. With 20
			// items, a first visible index of 12 and 9 visible rows give 12 + 9 - 1 = 20.
			if (count == activity.lastVisibleIndex) {
				activity.loading = true;
				if (NetworkUtil.isNetworkAvailable(activity.app)) {
					activity.footerView.setVisibility(View.VISIBLE);
					activity.loadData(activity.pageNumber + 1);
				} else {
					// Offline, only type 1 has a fallback, which calls loadPageData for the next
					// page.
					if (activity.type == 1) {
						activity.loadPageData(activity.pageNumber + 1);
					}
				}
			}
		}
	}

}
