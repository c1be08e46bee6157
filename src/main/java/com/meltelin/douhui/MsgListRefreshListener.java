/*
 * Pull-to-refresh on the message history requests the latest messages for the user's phone number.
 * The reply is delivered to the activity's handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meltelin.douhui.controller.NetController;

/**
 * 消息记录刷新的监听
 */
class MsgListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final MyMsgListActivity activity;

	MsgListRefreshListener(MyMsgListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onRefresh() {
		// 请求获取最新的消息记录
		NetController.getInstance().getLatestMsg(activity.user.getTelNum(), activity.handler);
	}
}
