/*
 * Confirm action that deletes the one message captured at long-press time, then refreshes the list
 * through the long-click listener's activity.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.JobMessage;

class DeleteMsgConfirmListener implements ConfirmListener {
	final MsgItemLongClickListener owner;
	private final JobMessage msg;

	DeleteMsgConfirmListener(MsgItemLongClickListener activity, JobMessage msg) {
		owner = activity;
		this.msg = msg;
	}

	@Override
	public void onSure() {
		msg.delete();
		owner.activity.refreshList();
	}

}
