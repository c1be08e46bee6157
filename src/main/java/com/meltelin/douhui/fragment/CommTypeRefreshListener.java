/*
 * Forwards a pull-to-refresh on CommTypeFragment straight to loadData, so it reloads even after
 * the first successful load.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听器。
 */
class CommTypeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CommTypeFragment fragment;

	CommTypeRefreshListener(CommTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
};
