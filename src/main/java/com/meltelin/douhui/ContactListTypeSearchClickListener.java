/*
 * Opens CommonSearchActivity with the extra "type" set to 1 and no search_from extra, which
 * differs from the plain search button.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

/**
 * 分类搜索按钮点击事件监听器
 */
class ContactListTypeSearchClickListener implements View.OnClickListener {

    final ContactListActivity activity;

    ContactListTypeSearchClickListener(ContactListActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, CommonSearchActivity.class);
        i.putExtra("type", 1);
        activity.startActivity(i);
    }
}
