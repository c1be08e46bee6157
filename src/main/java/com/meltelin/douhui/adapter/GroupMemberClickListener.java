/*
 * On a row click, passes the member's phone number and self flag, both fixed when the row was
 * bound, to the activity's openMemberInfo.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

class GroupMemberClickListener implements View.OnClickListener {
	final GroupChatMemberAdapter adapter;
	private final String tel;
	private final boolean isSelf;

	GroupMemberClickListener(GroupChatMemberAdapter a, String t,boolean is) {
		adapter = a;
		tel = t;
		isSelf = is;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.openMemberInfo(tel,isSelf);
	}
}
