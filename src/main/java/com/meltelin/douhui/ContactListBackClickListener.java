/*
 * Back button handler that calls the activity's onBackPressed, so it follows the same path as the
 * system back key.
 */
package com.meltelin.douhui;

import android.view.View;

/**
 * 返回按钮点击事件监听器
 */
class ContactListBackClickListener implements View.OnClickListener {

    final ContactListActivity activity;

    ContactListBackClickListener(ContactListActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
