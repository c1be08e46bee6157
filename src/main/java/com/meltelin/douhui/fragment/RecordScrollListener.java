/*
 * Asks for the next record-list page once scrolling stops at the last item. Clearing recordHasMore
 * first allows one request at a time; the reply restores it from hasNextPage, while an empty reply
 * leaves it false until a later reply parses.
 */
package com.meltelin.douhui.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.meltelin.douhui.controller.NetController;

class RecordScrollListener implements OnScrollListener {

	final LiveFragment fragment;

	RecordScrollListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			if (fragment.recordHasMore) {
				fragment.recordHasMore = false;
				NetController.getInstance().getLiveRecordList(
						fragment.app.getLoginAccessToken(),
						fragment.recordPage + 1, fragment.handler);
			}
		}
	}

}
