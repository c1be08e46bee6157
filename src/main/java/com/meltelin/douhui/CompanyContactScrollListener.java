/*
 * Drives paging for the company contact list. onScroll records the index of the last visible row.
 * When scrolling stops at the end, onScrollStateChanged shows the footer and starts loading the
 * next page.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AbsListView;

/**
 * 分页加载监听器
 */
class CompanyContactScrollListener implements AbsListView.OnScrollListener {

    final CompanyContactActivity activity;

    CompanyContactScrollListener(CompanyContactActivity host) {
        activity = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A page loads only when scrolling is idle, no load is running, another page exists, no
        // refresh is in progress and the adapter count equals lastVisibleIndex; e.g. first visible
        // 12 with 9 visible gives 12+9-1 = 20, which matches 20 rows.
        if (scrollState == SCROLL_STATE_IDLE && !activity.loading && activity
                .hasNextPage() && !activity.refreshLayout.isRefreshing() &&
                activity.contactsAdapter.getCount() == activity.lastVisibleIndex) {
            // loading is set before the request so that later idle events cannot start a second
            // page load.
            activity.loading = true;
            activity.footerView.setVisibility(View.VISIBLE);
            activity.loadNextPage();
        }
    }
}
