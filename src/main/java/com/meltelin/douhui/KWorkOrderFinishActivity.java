/*
 * Shows the orders an engineer finished on one chosen day. onCreate reads the logged-in user from
 * NetController and closes the screen if there is no user or phone number; otherwise it puts
 * today's date, as yyyy-MM-dd, in the date field. The date row opens a WheelSelectDialog whose
 * callback holds this activity. The query button checks the network, clears the list and requests
 * that day's orders by phone number and date text, with the reply posted to handler. handleMessage
 * parses any string reply into OrderInfo rows and shows the empty view when there are none.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.WheelSelectDialog;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.WorkHistoryListAdapter;
import com.meltelin.kuaike.bean.OrderInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 工程师查询历史单页面
 * 
 */
public class KWorkOrderFinishActivity extends BaseActivity implements
		android.os.Handler.Callback, View.OnClickListener {

	private LoginUser user;

	private ListView orderList;
	private WorkHistoryListAdapter orderAdapter;
	private Handler handler;
	TextView dateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = NetController.getInstance().getUser();
		// No query can be sent without a phone number, so the screen finishes before any view is
		// set up, and return stops the rest of onCreate.
		if (user == null || TextUtils.isEmpty(user.getTelNum())) {
			finish();
			return;
		}
		setContentView(R.layout.activity_workorder_finishlist);
		setTitleText(getString(R.string.order_history));
		setBackClickListener(this);
		orderList = (ListView) findViewById(R.id.result_list);
		dateView = (TextView) findViewById(R.id.borr_date);
		findViewById(R.id.borr_show_date).setOnClickListener(this);
		findViewById(R.id.borr_query_btn).setOnClickListener(this); 
		// formatMillis takes the epoch milliseconds as a string, so the current time is converted
		// with String.valueOf first.
		String todayStr = DateUtils2.formatMillis(
				String.valueOf(Calendar.getInstance().getTimeInMillis()),
				"yyyy-MM-dd");
		dateView.setText(todayStr);
		handler = new Handler(this);
	}

	/**
	 * 展示历史工单列表 view
	 * 
	 * @param orderInfoList
	 */
	private void showOrders(List<OrderInfo> orderInfoList) {
		if (orderAdapter == null) {
			orderAdapter = new WorkHistoryListAdapter(this);
		}
		// Created on the first call and attached once; later calls only refresh it. The query
		// button passes null before each request.
		orderAdapter.setData(orderInfoList);
		if (orderList.getAdapter() == null) {
			orderList.setAdapter(orderAdapter);
		} else {
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message is treated as the history reply, because what is never checked here.
		hideLoadingDialog(); 
		Object obj = msg.obj;
		if (obj != null && obj instanceof String) {
			String orderListStr = (String) obj;
			List<OrderInfo> infos = JsonUtil.getInstance().getOrderInfoList(
					orderListStr);
			showOrders(infos);
			int count = 0;
			// The count comes from the parsed list, so a null parse result counts as zero and
			// shows the empty view.
			if (infos != null) {
				count = infos.size();
			}
			showEmptyView(count < 1, 0, "未查询到该日历史工单");
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_layout) {
			finish();
		} else if (v.getId() == R.id.borr_show_date) {
			WheelSelectDialog selectTimeDialog = new WheelSelectDialog(this,0, v.getId(), new WorkOrderFinishDateCallback(this));
			selectTimeDialog.show();
		} else if (v.getId() == R.id.borr_query_btn) {
			boolean isNetAvailable = NetworkUtil.isNetworkAvailable(app);
			if (!isNetAvailable) {
				ToastUtil.showShortToast(app,
						getString(R.string.http_network_failre_error));
				return;
			}
			// The date is sent exactly as the field shows it, so it stays in the yyyy-MM-dd form
			// set in onCreate unless the dialog callback changes it.
			String selectedDate = dateView.getText().toString();
			showLoadingWithMessage("正在查询 ...");
			showOrders(null);
			// user is non-null here because onCreate finishes the screen otherwise.
			NetController.getInstance().getEngineerHistoryOrder(user.getTelNum(), selectedDate, handler);
		}
	}
}
