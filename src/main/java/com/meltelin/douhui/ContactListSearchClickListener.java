/*
 * Opens CommonSearchActivity from the contact list. The search_from extra is set to 4 only when
 * contactType is non-zero, so for type 0 the search starts without that extra.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

/**
 * 搜索按钮点击事件监听器
 */
class ContactListSearchClickListener implements View.OnClickListener {

    final ContactListActivity activity;

    ContactListSearchClickListener(ContactListActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, CommonSearchActivity.class);
        if (activity.contactType != 0) {
            i.putExtra("search_from", 4);
        }
        activity.startActivity(i);
    }
}
