/*
 * Shows the logged-in user's task center. onCreate builds a list backed by MyJobAdapter, hands
 * this activity to OrderStats as its callback, registers a receiver for two broadcast actions, and
 * asks NetController for all of the user's orders, with this activity's Handler as the reply
 * target. A reply with code 181 or 182 stops the refresh spinner, reloads the stats and calls
 * GetOrderStateChangByCRM for the user's phone number. openByType turns a type number into the
 * screen to open.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.OrderStats;
import com.meltelin.douhui.util.OrderStatsCallback;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.kuaike.adapter.MyJobAdapter;

/**
 * 任务中心页面
 */
public class KWorkCenterActivity extends BaseActivity implements Handler.Callback, OrderStatsCallback {

	/**
	 * 任务中心列表 
	 */
	private ListView listView;
	
	/**
	 * 任务中心Adapter 
	 */
	private MyJobAdapter adapter = null;
	
	/**
	 * 刷新控件 
	 */
	private SwipeRefreshLayout refreshLayout;
	
	/**
	 * 登录用户信息 
	 */
	LoginUser loginUser;
	
	/**
	 * 任务中心处理类
	 */
	Handler handler;
		
	/**
	 * 工单广播接收
	 */
	private WorkCenterSyncReceiver orderChangeReceiver = null;
	
	
	/**
	 * Types 8 and 9 each open a fixed screen with no extras. Every other value opens
	 * KWorkListActivity with the type under "order_type", which that screen uses as its filter and
	 * title index; it closes itself at once for -1.
	 */
	final void openByType(int type){
		Intent i = null;
		if(type == 8){
			i = new Intent(this, KWorkUploadingListActivity.class);
		}else if(type == 9){
			i = new Intent(this, KWorkOrderFinishActivity.class);
		}else{
			i = new Intent(this, KWorkListActivity.class);
			i.putExtra("order_type", type);
		}
		this.startActivity(i);		
	}

	/**
	 * 查询未读数据返回
	 */
	@Override
	public void onResult(final int[] unReads) {
		// adapter is set to null in onDestroy, so a result that arrives after destruction is
		// dropped here instead of touching a released adapter.
		if(adapter != null){
			adapter.setUnReads(unReads);
			adapter.notifyDataSetChanged();
		}
	}

	
	@Override
	public boolean handleMessage(Message msg) {
		// Once the activity is finishing, messages are consumed without touching views or starting
		// more requests.
		if(this.isFinishing()){
			return true;
		}
		switch (msg.what) {
		// Codes 181 and 182 take the same path.
		case 181:
		case 182:
			refreshLayout.setRefreshing(false);
			// Each reply reloads the stats through a new OrderStats that reports back to this
			// activity.
			OrderStats t_sts = new OrderStats(this);
			t_sts.loadStats();	
			NetController.getInstance().GetOrderStateChangByCRM(loginUser.getTelNum());
			break;
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kwork_common_list_view);
		
		setTitleText("任务中心");
		setBackClickListener(new WorkCenterBackClickListener(this));

		// Without a user there is no phone number to query, so the screen closes before the
		// handler, views or receiver exist; the null checks in onDestroy cover this early exit.
		loginUser = NetController.getInstance().getUser();
		if (loginUser == null) {
			finish();
			return;
		}
		
		// The handler must exist before the getAllOrders call at the end of onCreate, which is
		// given it as the reply target.
		handler = new Handler(this);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		initSwipeRefreshLayout(refreshLayout);
		refreshLayout.setOnRefreshListener(new WorkCenterRefreshListener(this));
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.devider)));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.devider_thickness_small));
		adapter = new MyJobAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WorkCenterItemClickListener(this));
		
		OrderStats stats = new OrderStats(this);
		stats.loadStats();		
		
		orderChangeReceiver = new WorkCenterSyncReceiver(this);
		IntentFilter filter = new IntentFilter("order_status_changed");
		filter.addAction("uploading_ok");
		// The receiver is kept in a field so onDestroy can unregister it; registering here pairs
		// with that single unregister.
		registerReceiver(orderChangeReceiver, filter);
		
		NetController.getInstance().getAllOrders(loginUser.getTelNum(), handler);
	}

	
	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		if (orderChangeReceiver != null) {
			// Unregistering before super.onDestroy stops broadcasts from reaching a destroyed
			// activity.
			unregisterReceiver(orderChangeReceiver);
			orderChangeReceiver = null;
		}
		super.onDestroy();
		System.gc();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
