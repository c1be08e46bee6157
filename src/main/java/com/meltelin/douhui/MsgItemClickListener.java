/*
 * Marks a tapped message read, then opens a detail screen chosen by its reply mode. Mode 6 opens a
 * circle, 7 a topic, 10 or 12 a question, and 255 an app message built from the message's own
 * fields. Other modes open nothing.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.util.CacheUtil;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final MyMsgListActivity activity;

	MsgItemClickListener(MyMsgListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// Assumes a message exists at pos; a null result would throw on the next line.
		JobMessage msg = activity.adapter.getMessage(pos);
		// 设置为已读消息
		if (!msg.isReaded()) {
			// The read state is saved before navigating, and needRefresh tells the activity the
			// list has changed.
			msg.setReaded(true);
			msg.save();
			// 需要刷新消息
			activity.needRefresh = true;
		}

		if (msg.getReplyMode() == 6) {
			Intent intent = new Intent(activity, CircleDetailActivity.class);
			intent.putExtra("extra_id", String.valueOf(msg.getReplyModeId()));
			activity.startActivity(intent);
		} else if (msg.getReplyMode() == 7) {
			// Clears the cached topic entry before the topic screen opens.
			CacheUtil.put("topic", null);
			Intent intent = new Intent(activity, TopicDetailActivity.class);
			intent.putExtra("extra_topic_id", String.valueOf(msg.getReplyModeId()));
			activity.startActivity(intent);
		} else if (msg.getReplyMode() == 10 || msg.getReplyMode() == 12) {
			Intent intent = new Intent(activity, AskQDetailActivity.class);
			intent.putExtra("extra_askq_id", String.valueOf(msg.getReplyModeId()));
			activity.startActivity(intent);
		} else if (msg.getReplyMode() == 255) {//app 消息详情
			Intent intent = new Intent(activity, KMsgDetailActivity.class);
			intent.putExtra("key_msg_content", msg.getReplyContent());
			intent.putExtra("key_msg_time", msg.getReceiveTime());
			intent.putExtra("key_msg_title", msg.getTitle());
			intent.putExtra("key_msg_id", String.valueOf(msg.getId()));
			// Started for a result with request code 1.
			activity.startActivityForResult(intent, 1);
			if (!msg.isReaded()) {
				// 设置为已读消息
				msg.setReaded(true);
				msg.save();
				activity.adapter.notifyDataSetChanged();
			}
		}

	}
}
