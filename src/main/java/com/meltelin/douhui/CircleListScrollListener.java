/*
 * Loads the next page when scrolling stops at the end of the list. onScroll keeps the index of the
 * last visible row. onScrollStateChanged combines that index with hasNextPage, the loading flag
 * and the refresh state to decide whether to request more.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AbsListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;

class CircleListScrollListener implements AbsListView.OnScrollListener {

    final CircleListActivity activity;

    CircleListScrollListener(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, rows 10 to 14 visible gives firstVisibleItem 10 and count 5, so the last
        // index is (10 + 5) - 1 = 14.
        activity.lastVisibleIndex = (firstVisibleItem + visibleItemCount) - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&           // 当前停止滚动状态
                activity.hasNextPage &&   // 有下一页
                !activity.loading && !activity.refreshLayout.isRefreshing()) {                   // 没有处于加载或刷新的过程中
            // This passes only when the last visible position lies past the adapter's rows. For
            // example, with 15 items, position 15 (a row after them) must be visible.
            if (activity.circleAdapter.getCount() <= activity.lastVisibleIndex) {
                //本地数据不足
                //通知服务器加载
                activity.loading = true;
                if (NetworkUtil.isNetworkAvailable(activity.app)) {
                    activity.footerView.setVisibility(View.VISIBLE);
                    if (activity.isMyList) {
                        NetController.getInstance().
                                getCircleListOfUser(activity.app.getLoginAccessToken(), activity.loginUser.getUserId(), activity.pageNumber + 1, activity.handler);
                    } else {
                        NetController.getInstance().
                                getCicleList(activity.app.getLoginAccessToken(), activity.pageNumber + 1, activity.companyId, activity.handler);

                    }
                } else {
                    // When offline, the next page goes to loadPage instead of the server, and the
                    // footer stays hidden.
                    activity.loadPage(activity.pageNumber + 1);
                }
            }
        }

    }
}
