/*
 * Pull-to-refresh handler that reloads the company contact list by calling the host activity's
 * loadContacts(false).
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听器
 */
class CompanyContactRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CompanyContactActivity activity;

    CompanyContactRefreshListener(CompanyContactActivity host) {
        activity = host;
    }

    @Override
    public void onRefresh() {
        activity.loadContacts(false);
    }
}
