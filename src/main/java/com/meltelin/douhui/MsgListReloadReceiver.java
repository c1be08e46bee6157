/*
 * Refreshes the message list activity's list on any received broadcast, without checking the
 * intent's action.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MsgListReloadReceiver extends BroadcastReceiver {

	final MyMsgListActivity activity;

	MsgListReloadReceiver(MyMsgListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshList();
	}
}
