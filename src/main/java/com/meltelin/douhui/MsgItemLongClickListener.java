/*
 * Long-pressing a message asks for confirmation in a two-button dialog and deletes it only when
 * confirmed. It always returns true, which consumes the event so no normal click follows, even
 * when no message is found.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.JobMessage;

/**
 * 消息item的长按监听
 */
class MsgItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyMsgListActivity activity;

	MsgItemLongClickListener(MyMsgListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long l) {
		JobMessage msg = activity.adapter.getMessage(pos);
		if (msg != null) {
			// 删除消息
			new TwoButtonDialog(activity, "确定删除该条消息吗?").setSureListener(new DeleteMsgConfirmListener(this, msg)).show();
		}
		return true;
	}
}
