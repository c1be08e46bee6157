/*
 * Refreshes the conversation fragment's list when a contact-change, group-change or contact-delete
 * broadcast arrives. Other actions are logged and ignored, and nothing happens while the fragment
 * is null.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelin.douhui.util.Logger;

class MsgListChangeReceiver extends BroadcastReceiver {

	final MsgListActivity activity;

	MsgListChangeReceiver(MsgListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.log("MsgListActivity onReceiveAction :" + action);
		if ("action_contact_changed".equals(action) || "action_group_changed".equals(action)
				|| "action_contact_delete".equals(action)) {
			if (null != activity.conversationFragment) {
				activity.conversationFragment.refreshList();
			}
		}
	}
}
