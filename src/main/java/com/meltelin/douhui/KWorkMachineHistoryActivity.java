/*
 * Lets a user look up past service orders for one machine by its barcode, either typed in or
 * scanned. The scan button opens one of two capture screens with request code 1. onActivityResult
 * passes the "result" extra to queryByCode, which the query button also calls. queryByCode clears
 * the list, shows a loading dialog and asks NetController for the history, which is posted back to
 * handler. handleMessage turns a reply with what 3060 into OrderInfo rows, or shows the empty
 * view. The handler is made in onCreate and its pending messages are removed in onDestroy.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.WorkHistoryListAdapter;
import com.meltelin.kuaike.bean.OrderInfo;
import com.meltelin.kuaike.error.GetProductError;

import java.util.List;

/**
 * 机器安维历史单查询页面 ,直接通过机器的序列号(条码)查询历史安维单。<br>
 * 
 */
public class KWorkMachineHistoryActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {

	private ListView resultList;
	/**
	 * Created on the first showOrders call and reused for every later query.
	 */
	private WorkHistoryListAdapter historyAdapter;
	private EditText barcodeInput;
	private Handler handler;

	/**
	 * 开始扫描
	 * 
	 * @param type 1 使用 zxing 扫描, 其他使用默认扫描
	 */
	private void startScanner(int type) {
		// Both scanners use request code 1. onActivityResult here does not check the request code,
		// so any result it gets is handled the same way.
		if (type == 1) {
			Intent scanZxingIntent = new Intent(this, CaptureZxingActivity.class);
			startActivityForResult(scanZxingIntent, 1);
		} else {
			Intent scanMobileIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(scanMobileIntent, 1);
		}
	}

	/**
	 * 显示工单列表
	 * 
	 * @param ordersList
	 */
	private void showOrders(List<OrderInfo> ordersList) {
		// The adapter is attached to the list only once; later calls refresh it through
		// notifyDataSetChanged. queryByCode calls this with null before each request to reset the
		// adapter's data.
		if (historyAdapter == null) {
			historyAdapter = new WorkHistoryListAdapter(this);
		}
		historyAdapter.setData(ordersList);
		if (resultList.getAdapter() == null) {
			resultList.setAdapter(historyAdapter);
		} else {
			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 根据条码来查询历史安维
	 * 
	 * @param barcode
	 */
	private void queryByCode(final String barcode) {
		// An empty or null code only shows a toast, so no request is sent.
		if (TextUtils.isEmpty(barcode)) {
			ToastUtil.showShortToast(app, "条码或者手机号不能为空");
		} else {
			// Writing the code back into the input shows a scanned value, since scans arrive
			// through onActivityResult and not through the field.
			barcodeInput.setText(barcode);
			showOrders(null);
			showLoadingWithMessage("正在查询...");
			NetController.getInstance().getMachineHistoryOrder(barcode, handler);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;
		// The loading dialog is hidden for every message, before what is checked.
		hideLoadingDialog();
		switch (msg.what) {
		case 3060:
			if (obj != null && obj instanceof String) {
				String response = (String) obj;
				// GetProductError maps a known error reply to a message; a non-null message means
				// the query failed and nothing is parsed.
				String errmsg = GetProductError.getMsgById(response);
				if (errmsg != null) {
					ToastUtil.showShortToast(app, errmsg);
				} else {
					// Replies of ten characters or fewer are not parsed. For example, a
					// 2-character reply leaves the adapter with the null data from queryByCode and
					// ends in the empty view.
					if (response.length() > 10) {
						List<OrderInfo> orders = JsonUtil.getInstance()
								.getOrderInfoList(response);
						showOrders(orders);
					}
				}
			}
			// The count is read from the adapter, not from a parsed list, so it also covers the
			// error, short-reply and non-string branches. A null adapter counts as zero.
			int count=0;
			if (historyAdapter != null) {
				count = historyAdapter.getCount();
			}
			showEmptyView(count < 1, 0, "没有查询到该条码对应的机器信息");

			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK carries the scanned text in the "result" extra; a null value skips the query.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			if (result != null) {
				queryByCode(result);
			}
		} else if (1 == resultCode) {
			int type = data.getIntExtra("type", 1);
			startScanner(type);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.barcode_scan_btn:
			int tp;
			// tp is 2 (default scanner) only when app exists and isKeySaomaYi() is false;
			// otherwise it is 1 (zxing), including when app is null.
			if (app != null && !app.isKeySaomaYi()) {
				tp = 2;
			} else {
				tp = 1;
			}
			startScanner(tp);
			break;
		case R.id.barcode_query_btn:
			String barcode = barcodeInput.getText().toString();
			queryByCode(barcode);
			break;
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
		setContentView(R.layout.activity_machine_order_history);
		findViewById(R.id.barcode_scan_btn).setOnClickListener(this);
		findViewById(R.id.barcode_query_btn).setOnClickListener(this);
		setTitleText("机器历史安维单查询");
		setBackClickListener(this);
		resultList = (ListView) findViewById(R.id.result_list);
		barcodeInput = (EditText) findViewById(R.id.barcode_input);
		handler = new Handler(this);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Pending messages are removed and the field is cleared before super.onDestroy runs.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
