/*
 * Pull-to-refresh handler shared by the three live tabs; any pull reloads page 1 of the selected
 * tab.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class LiveRefreshListener implements OnRefreshListener {

	final LiveFragment fragment;

	LiveRefreshListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.reloadCurrentTab();
	}

}
