/*
 * Picking a group returns its id to the caller under "group_Id" with result code -1, which equals
 * Activity.RESULT_OK, and then closes the list screen.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMGroup;

class GroupItemClickListener implements View.OnClickListener{
    private final EMGroup group;
    final GroupListAdapter adapter;

    GroupItemClickListener(GroupListAdapter adapter, EMGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("group_Id", group.getGroupId());
        adapter.activity.setResult(-1, intent);
        adapter.activity.finish();
    }
}
