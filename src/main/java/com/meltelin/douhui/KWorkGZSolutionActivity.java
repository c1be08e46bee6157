/*
 * Shows the fix suggestions and the replacement parts for one fault cause, chosen by four codes
 * passed in the intent. onCreate rejects a launch that lacks any code, builds a two-tab screen,
 * and asks NetController for the solution data, with a Handler that parses the returned JSON
 * string into one GZSolutionResponse. Both tabs render that same response. refreshList picks the
 * suggestion adapter or the parts adapter by which tab view is selected, so switching tabs needs
 * no new request.
 */
package com.meltelin.douhui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.kuaike.adapter.GZSolutionAdapter;
import com.meltelin.kuaike.adapter.GZSolutionGoodsAdapter;
import com.meltelin.kuaike.response.GZSolutionResponse;

/**
 * 工单管理-故障原因-故障排查页面.
 */
public class KWorkGZSolutionActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {

	/**
	 * 服务类型代码
	 */
	String kindCode;
	
	/**
	 * 产品类型代码
	 */
	String typeCode;
	
	/**
	 * 故障代码
	 */
	String faultCode;
	
	/**
	 * 故障原因代码
	 */
	String causeCode;
	
	/**
	 * ListView控件
	 */
	ListView listView;
	
	/**
	 * 下拉刷新
	 */
	SwipeRefreshLayout refreshLayout;
	
	/**
	 * 本页面处理类
	 */
	Handler handler;

	/**
	 * "处理建议"按钮
	 */
	private TextView solutionTab;
	
	/**
	 * "更换配件"按钮
	 */
	private TextView goodsTab;

	/**
	 * 解决方案返回对象
	 */
	GZSolutionResponse response;
	
	/**
	 * 解决方案adapter
	 */
	private GZSolutionAdapter solutionAdapter;
	
	/**
	 * 配件信息adapter
	 */
	GZSolutionGoodsAdapter goodsAdapter;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The back button shares onClick with the tabs, where back_layout finishes the screen.
		setBackClickListener(this);
		setTitleText("解决方案");
		
		// tab_4 is hidden, so only the two tabs below are shown.
		findViewById(R.id.tab_4).setVisibility(View.GONE);

		solutionTab = (TextView) findViewById(R.id.tab_1);
		solutionTab.setOnClickListener(this);
		solutionTab.setText("处理建议");

		// The parts tab listens on tab_2, but its label and selected state live in the tab_3 view
		// held by goodsTab; onClick's tab_2 case toggles goodsTab to match.
		findViewById(R.id.tab_2).setOnClickListener(this);
		goodsTab = (TextView) findViewById(R.id.tab_3);

		// Starting with the suggestion tab selected makes the first refreshList render
		// suggestions.
		solutionTab.setSelected(true);
		goodsTab.setText("更换配件");
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.devider)));
		listView.setDividerHeight(1);
		listView.setOnItemLongClickListener(new GZSolutionItemLongClickListener(this)); //长按响应事件
		initSwipeRefreshLayout(refreshLayout);
		refreshLayout.setOnRefreshListener(new GZSolutionRefreshListener(this));//下拉刷新事件
	}
	
	/**
	 * 刷新列表
	 */
	private void refreshList(){
		// Adapters are created lazily and kept, so switching back reuses the same instance.
		// setAdapter runs only when the list is showing the other adapter; otherwise
		// notifyDataSetChanged redraws in place.
		int count = 0;
		if (solutionTab.isSelected()) { //是否选择了"处理建议"
			if(solutionAdapter == null){
				solutionAdapter = new GZSolutionAdapter(layoutInflater);
			}
			solutionAdapter.setData(response);
			if(listView.getAdapter() != solutionAdapter){
				listView.setAdapter(solutionAdapter);
			}else{
				solutionAdapter.notifyDataSetChanged();
			}
			count = solutionAdapter.getCount();
		} else {
			if(goodsAdapter == null){
				goodsAdapter = new GZSolutionGoodsAdapter(layoutInflater);
			}
			goodsAdapter.setData(response);
			
			count = goodsAdapter.getCount();
			if(listView.getAdapter() != goodsAdapter){
				listView.setAdapter(goodsAdapter);
			}else{
				goodsAdapter.notifyDataSetChanged();
			}
		}
		
		// The count comes from whichever adapter was just filled. For example, a response with no
		// parts while the parts tab is selected gives count 0, which shows the empty view with the
		// no-parts message.
		this.showEmptyView(count < 1, 0, solutionTab.isSelected() ? "没有处理意见信息" : "没有更换配件信息");//显示空白提示
	}

	
	@Override
	public boolean handleMessage(Message msg) {
		// Every message ends the loading dialog and the pull-to-refresh spinner, even one without
		// a String payload, so a reply that cannot be parsed does not leave either one running.
		hideLoadingDialog();
		
		//取消加载中动画
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		
		// Only String payloads are parsed. The new response replaces the old one and is drawn on
		// the tab that is currently selected.
		if (msg.obj != null && msg.obj instanceof String) {
			response = JsonUtil.getInstance().fromJson((String) msg.obj, GZSolutionResponse.class);
			refreshList();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout: //返回
			finish();
			break;

		case R.id.tab_1: //"处理建议"按钮
			// Tapping the tab that is already active is ignored, so the list is not rebuilt for
			// nothing.
			if (!solutionTab.isSelected()) {
				solutionTab.setSelected(true);
				goodsTab.setSelected(false);
				refreshList();
			}
			break;

		case R.id.tab_2: //"更换配件"按钮
			if (!goodsTab.isSelected()) {
				goodsTab.setSelected(true);
				solutionTab.setSelected(false);
				refreshList();
			}
			break;
		}
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kindCode = getIntent().getStringExtra("extra_kindcode");
		typeCode = getIntent().getStringExtra("extra_typecode");
		faultCode = getIntent().getStringExtra("extra_faultcode");
		causeCode = getIntent().getStringExtra("extra_causecode");
		// The request needs all four codes. If any is null or empty, the screen closes before
		// setContentView, so initViews and the request never run.
		if(TextUtils.isEmpty(kindCode) || TextUtils.isEmpty(typeCode) || TextUtils.isEmpty(faultCode) || TextUtils.isEmpty(causeCode)){
			finish();
			return;
		}
		setContentView(R.layout.activity_gz_solution);
		
		initViews();
		// The handler is created just before the request that replies to it.
		handler = new Handler(this);
		showLoadingWithMessage("正在查询 ...");
		NetController.getInstance().getStatisticGZSolution(kindCode, typeCode, faultCode, causeCode, handler);
	}


	
	@Override
	protected void onDestroy() {
		if(handler != null){
			// Removing pending messages stops handleMessage from touching views after destruction.
			// handler is still null if onCreate exited early.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}
}
