/*
 * Lists the current user's notification messages. refreshList reloads them from storage, sorts
 * them with NotifyMsgComparator, and updates the adapter and the empty view. onCreate shows the
 * stored list at once and calls NetController.getNotifyLatest with the argument 10, and the reply
 * comes back as a Message to handleMessage through the handler. handleMessage saves the fetched
 * messages, keeping the read flag of any message already read in the current list, and then
 * reloads. New-message broadcasts go to RefreshReceiver, and onResume reloads when needRefresh is
 * true.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.sort.NotifyMsgComparator;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;

import java.util.Collections;
import java.util.List;

public class JobNotificationListActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {

	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private ViewStub emptyViewStub2;
	private View emptyView4;
	NotifyListAdapter adapter = null;
	List<NotifyMsg> notifyMsgs = null;
	Handler handler;
	private LoginUser loginUser;
	boolean needRefresh;

	BroadcastReceiver newMsgReceiver = new RefreshReceiver(this);

	/**
	 * ViewStub.inflate can run only once, so the inflated view is cached in emptyView4 and later
	 * calls only toggle its visibility; hiding before the first inflate does nothing.
	 */
	private void showEmptyView(boolean show) {
		if (show) {
			if (emptyView4 == null) {
				emptyView4 = emptyViewStub2.inflate();
			}
			emptyView4.setVisibility(View.VISIBLE);
			ImageView msgPic = (ImageView) emptyView4
					.findViewById(R.id.msg_pic_view);
			TextView msgTextView = (TextView) emptyView4
					.findViewById(R.id.msg_text_view);
			msgPic.setImageResource(R.drawable.ic_msg_empty);
			msgTextView.setText("暂无通知哟");
		} else {
			if (emptyView4 != null) {
				emptyView4.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * notifyMsgs is replaced by a fresh query each time instead of being updated in place. The
	 * adapter is attached on the first call and notified on later ones, and the empty view follows
	 * the adapter's count.
	 */
	final void refreshList() {
		notifyMsgs = NotifyMsg.getCurrentUserMsgs();
		if (notifyMsgs != null && !notifyMsgs.isEmpty()) {
			Collections.sort(notifyMsgs, new NotifyMsgComparator());
		}
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		showEmptyView(adapter.getCount() < 1);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns true when the activity is finishing and false after a normal refresh; the
		// spinner is stopped in both cases.
		boolean handled = true;
		refreshLayout.setRefreshing(false);
		if (!isFinishing()) {
			if (msg.arg1 == 1) {
				// When arg1 is 1, every stored message is deleted before the fetched ones are
				// saved. notifyMsgs still holds the earlier in-memory list, so the read flags
				// checked below survive the deletion.
				NotifyMsg.delteAllByBean(NotifyMsg.class);
			}
			if (msg.obj != null && (msg.obj instanceof String)) {
				String result = (String) msg.obj;
				List<NotifyMsg> tempList = JsonUtil.getInstance()
						.getNotifyMsgList(result);
				if (tempList != null && !tempList.isEmpty()) {
					boolean needChangeState;
					for (NotifyMsg notifyMsg : tempList) {
						// keep the read state of messages already read locally
						needChangeState = false;
						// For example, if the current list has id 7 read and id 8 unread, a
						// fetched 7 is saved as read, while a fetched 8 and a new id 9 are saved
						// as unread.
						if (notifyMsgs != null) {
							for (NotifyMsg tempMsg : notifyMsgs) {
								if (notifyMsg.getId() == tempMsg.getId()) {
									if (tempMsg.isRead()) {
										needChangeState = true;
										break;
									}
								}
							}
						}
						notifyMsg.setLoginTel(loginUser.getTelNum());
						notifyMsg.setRead(needChangeState);
						notifyMsg.save();
					}
				}
			}
			refreshList();
			handled = false;
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_notification_list);

		loginUser = NetController.getInstance().getUser();
		// Without a logged-in user nothing is set up, including the handler and the receiver.
		if (loginUser == null) {
			Logger.logToFile("JobNotificationListActivity LoginUser is null");
			finish();
		} else {

			handler = new Handler(this);
			setTitleText(getString(R.string.warn_list_item_text));
			setBackClickListener(this);

			refreshLayout = (SwipeRefreshLayout) findViewById(R.id.notify_list_refresh_layout);
			initSwipeRefreshLayout(refreshLayout);
			refreshLayout.setOnRefreshListener(new NotifyRefreshListener(this));
			listView = (ListView) findViewById(R.id.notify_list_view);
			listView.setOnItemClickListener(new NotifyItemClickListener(this));
			listView.setOnItemLongClickListener(new NotifyItemLongClickListener(
					this));

			emptyViewStub2 = (ViewStub) findViewById(R.id.id_list_empty_view2);

			LocalBroadcastManager.getInstance(app).registerReceiver(
					newMsgReceiver,
					new IntentFilter("action_new_notify_msg_coming"));

			adapter = new NotifyListAdapter(this);
			// The stored list is shown first, and the spinner runs until handleMessage stops it
			// when the network reply arrives.
			refreshList();
			refreshLayout.setRefreshing(true);
			NetController.getInstance().getNotifyLatest(app.getLoginAccessToken(), 10, handler);
		}
	}

	@Override
	protected void onDestroy() {
		adapter = null;
		if (notifyMsgs != null) {
			notifyMsgs.clear();
			notifyMsgs = null;
		}
		if (handler != null) {
			// Pending replies are removed so that handleMessage does not run after the screen is
			// destroyed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		LocalBroadcastManager.getInstance(app).unregisterReceiver(
				newMsgReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			refreshList();
		}
	}
}
