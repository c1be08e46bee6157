/*
 * Requests the next living-list page when scrolling stops with the last item in view.
 * livingHasMore is cleared before sending, so further stops at the end send nothing until the
 * reply sets it again; for example, livingPage 2 asks for page 3.
 */
package com.meltelin.douhui.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.meltelin.douhui.controller.NetController;

class LivingScrollListener implements OnScrollListener {

	final LiveFragment fragment;

	LivingScrollListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			if (fragment.livingHasMore) {
				fragment.livingHasMore = false;
				NetController.getInstance().getLiveingList(
						fragment.app.getLoginAccessToken(),
						fragment.livingPage + 1, fragment.handler);
			}
		}
	}

}
