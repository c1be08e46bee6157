/*
 * Lists the fault causes for a service kind, product type and fault code taken from the intent.
 * The data is loaded through NetController and parsed from a JSON string into GZYYResonse for
 * GZYYAdapter. openSolution passes the same three codes, plus the chosen cause's code, to
 * KWorkGZSolutionActivity, which needs all four to stay open.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.adapter.GZYYAdapter;
import com.meltelin.kuaike.bean.ServiceCauseStatistic;
import com.meltelin.kuaike.response.GZYYResonse;

/**
 * 工单管理-故障原因分析页.
 */
public class KWorkGZYYActivity extends BaseActivity implements Handler.Callback {

	/**
	 * ListView控件
	 */
	private ListView listView;
	
	/**
	 * 故障原因adapter适配器
	 */
	private GZYYAdapter adapter;
	
	/**
	 * 下拉刷新控件
	 */
	SwipeRefreshLayout refreshLayout;
	
	/**
	 * 服务类型码
	 */
	String kindCode; 
	
	/**
	 * 产品类型码
	 */
	String typeCode; 
	
	/**
	 * 故障代码
	 */
	String faultCode;
	
	/**
	 * 控制器
	 */
	Handler handler;
	
	/**
	 * 打开下一个页面(故障排查) 
	 */
	final void openSolution(final int position){
		// A null item means there is nothing to open, so the tap does nothing.
		ServiceCauseStatistic item = adapter.getItem(position);
		if(item != null){
			Intent i = new Intent(this, KWorkGZSolutionActivity.class);
			i.putExtra("extra_kindcode", kindCode);
			i.putExtra("extra_typecode", typeCode);
			i.putExtra("extra_faultcode", faultCode);
			// The cause code comes from the chosen row. If it is empty, the solution screen
			// finishes itself at once.
			i.putExtra("extra_causecode", item.getServiceCauseCode());
			this.startActivity(i);
		}
	}

	/**
	 * 显示故障原因数据
	 * @param response 故障原因返回对象
	 */
	private void showResponse(GZYYResonse response) {
		if (adapter == null) {
			adapter = new GZYYAdapter(layoutInflater);
		}
		adapter.setData(response);
		// The adapter is attached to the list once; later responses only notify it of changes.
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The dialog and spinner are cleared before parsing, so they stop even when parsing
		// throws.
		hideLoadingDialog();
		//关闭下拉刷新动画
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		// Any exception from parsing or display is logged and swallowed, so the screen stays open
		// with its previous contents.
		try {
			if (msg.obj != null && msg.obj instanceof String) {
				String result = (String) msg.obj;
				GZYYResonse response = JsonUtil.getInstance().fromJson(result, GZYYResonse.class);
				showResponse(response);
				// adapter is non-null here because showResponse creates it when needed.
				this.showEmptyView(adapter.getCount() < 1, 0, "没有查到对应的故障原因"); // 显示提示信息
			}
		} catch (Exception ex) {
			Logger.log("KWorkGZYYActivity handleMessage Ex:" + ex.toString());
		}
		return false;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kindCode = getIntent().getStringExtra("extra_kindcode");
		typeCode = getIntent().getStringExtra("extra_typecode");
		faultCode = getIntent().getStringExtra("extra_faultcode");
		// The query needs all three codes, so a missing one closes the screen before any view is
		// set up.
		if (TextUtils.isEmpty(kindCode) || TextUtils.isEmpty(typeCode) || TextUtils.isEmpty(faultCode)) {
			finish();
			return;
		}
		
		setContentView(R.layout.kwork_common_list_view);

		setTitleText("故障原因分析");
		setBackClickListener(new GZYYBackClickListener(this));
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.devider)));
		listView.setDividerHeight(1);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		initSwipeRefreshLayout(refreshLayout);
		refreshLayout.setOnRefreshListener(new GZYYRefreshListener(this));
		listView.setOnItemClickListener(new GZYYItemClickListener(this));

		// The handler is created before the request that replies to it.
		handler = new Handler(this);
		showLoadingWithMessage("正在查询原因...");
		NetController.getInstance().getStatisticGZYY(kindCode, typeCode, faultCode, handler);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Dropping queued messages keeps a late reply from reaching views after destruction.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (adapter != null) {
			// Clears the adapter's data before releasing the reference.
			adapter.clear();
			adapter = null;
		}
		super.onDestroy();
	}
}
