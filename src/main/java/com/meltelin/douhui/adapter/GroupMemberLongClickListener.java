/*
 * On a long press, asks the activity to toggle the profession flag for the member captured when
 * the row was bound.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.ChatGroupModel;

class GroupMemberLongClickListener implements View.OnLongClickListener {
	final GroupChatMemberAdapter adapter;
	private final ChatGroupModel model;

	GroupMemberLongClickListener(GroupChatMemberAdapter a, ChatGroupModel m) {
		adapter = a;
		model = m;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.toggleProfession(model);
		// True consumes the long press, so no click follows.
		return true;
	}
}
