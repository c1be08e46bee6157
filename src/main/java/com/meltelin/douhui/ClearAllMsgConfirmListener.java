/*
 * Confirm action that deletes every message in the activity's list one at a time, then refreshes
 * the list so the view matches storage.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.JobMessage;

/**
 * 清空消息
 */
class ClearAllMsgConfirmListener implements ConfirmListener {
	final MyMsgListActivity activity;
	ClearAllMsgConfirmListener(MyMsgListActivity mActivity) {
		this.activity = mActivity;
	}
	@Override
	public void onSure() {
		for (JobMessage msg : activity.messages) {
			msg.delete();
		}
		activity.refreshList();
	}
}
