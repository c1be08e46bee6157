/*
 * Lists the current user's job messages from local storage in MyMsgListAdapter through
 * refreshList, which also toggles the empty view and the colour of the clear button. refreshList
 * runs from onCreate, from a what 191 handler message with arg1 1, from a deleted-message result
 * and from onResume when needRefresh is set. A receiver for action_job_message_coming is
 * registered from onCreate to onDestroy. The clear button asks for confirmation in a
 * TwoButtonDialog.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.sort.JobMessageComparator;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.LoginUser;

import java.util.Collections;
import java.util.List;

public class MyMsgListActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{
	Handler handler = null;
	LoginUser user = null;
	private ListView listView;
	private SwipeRefreshLayout refreshLayout;
	List<JobMessage> messages;
	MyMsgListAdapter adapter;
	int unreadCount = 0;
	int selectedPosition = 0;
	/**
	 * Checked in onResume; while it is false, returning to the page does not reload the list.
	 */
	boolean needRefresh;
	
	BroadcastReceiver messageReceiver = new MsgListReloadReceiver(this);
	
	/**
	 * Each call replaces messages with a fresh query and sorts it only when non-empty. It attaches
	 * the adapter the first time and otherwise notifies it.
	 */
	final void refreshList(){
		messages = JobMessage.getCurrentUserMsgs();
		if(messages!=null && !messages.isEmpty()){
			//排序消息列表
			Collections.sort(messages, new JobMessageComparator());
		}
		if(listView.getAdapter()==null){
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		//配置"清空"按钮
		if(adapter.getCount() > 0){
			showEmptyView(false, R.drawable.empty_image, "暂无消息哟");
			rightButton.setTextColor(getResources().getColor(R.color.clear_button_text_color));
		}else{
			showEmptyView(true,R.drawable.empty_image, "暂无消息哟");
			rightButton.setTextColor(getResources().getColor(R.color.clear_button_text_color_gray));
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		try{
			// Other what values are ignored, and only arg1 == 1 reloads. Exceptions here are
			// swallowed, so the method returns false whatever happens.
			if(msg.what == 191){
				refreshLayout.setRefreshing(false);
				int count = msg.arg1;
				if(count==1){
					refreshList();
				}
			}
		}catch(Exception e){}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			if(requestCode==1){
				// The child returns the message id as the Intent action, and ids are compared as
				// strings. The break stops after the first match is deleted and the list reloaded.
				String idString = data.getAction();
				if(!TextUtils.isEmpty(idString) && messages!=null){
					for(JobMessage msg:messages){
						if(String.valueOf(msg.getId()).equals(idString)){
							msg.delete();
							refreshList();
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.right_button:{
				// With nothing to clear, the confirmation dialog is not shown.
				if(messages==null || messages.isEmpty()){
					return;
				}
				new TwoButtonDialog(MyMsgListActivity.this,"确定要清空所有的消息吗?").setSureListener(new ClearAllMsgConfirmListener(this)).show();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_msg_list);
		setBackClickListener(this);
		user = NetController.getInstance().getUser();
		// Returning here skips all view setup, receiver registration and the first refreshList.
		if (user == null) {
			finish();
			return;
		}
		rightButton.setText(getString(R.string.clear_button));
		rightButton.setOnClickListener(this);
		handler = new Handler(this);
		setTitleText(getString(R.string.me_msg));
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
		initSwipeRefreshLayout(refreshLayout);
		refreshLayout.setOnRefreshListener(new MsgListRefreshListener(this));
		listView = (ListView)findViewById(R.id.list_view);
		listView.setOnItemClickListener(new MsgItemClickListener(this));//短按
		listView.setOnItemLongClickListener(new MsgItemLongClickListener(this));//长按
		LocalBroadcastManager.getInstance(app).registerReceiver(messageReceiver, new IntentFilter("action_job_message_coming"));
		adapter = new MyMsgListAdapter(this);
		refreshList();
	}
	
	@Override
	protected void onDestroy() {
		adapter = null;
		if(messages!=null){
			messages.clear();
			messages = null;
		}
		LocalBroadcastManager.getInstance(app).unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		if(needRefresh){
			refreshList();
		}
		super.onResume();
	}
}
