/*
 * Shows the logged-in user's work orders, filtered by the "order_type" extra. filterSheets reads
 * the user's sheets through WorkSheet.getOrderSheetByMobile and keeps those that match the rule
 * for that type. loadList sorts them with WorkSheetComparator and gives them to WorkListAdapter.
 * The list is rebuilt from that local read at start, on Handler replies 181 or 182 after a refresh
 * request, and in onResume when needsRefresh is set by opening an unread sheet or by a RESULT_OK
 * return from the detail screen. The order type also indexes the title array.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.sort.WorkSheetComparator;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.kuaike.adapter.WorkListAdapter;
import com.meltelin.kuaike.bean.WorkSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 工单列表页面.
 */
public class KWorkListActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {

	/**
	 * 工单列表Adapter
	 */
	private WorkListAdapter adapter = null;
	
	/**
	 * ListView控件
	 */
	private ListView listView = null;

	/**
	 * 下拉刷新
	 */
	private SwipeRefreshLayout refreshLayout;
	
	/**
	 * 登录用户信息
	 */
	LoginUser loginUser = null;
	
	/**
	 * 本页面处理类
	 */
	Handler handler = null;
	
	/**
	 * 工单类型
	 */
	private int orderType = 0;
	
	/**
	 * 需要刷新数据
	 */
	private boolean needsRefresh = false;
	
	/**
	 * 工单广播
	 */
	private WorkListReceiver statusReceiver = null;
	
	/**
	 * 按工单类型筛选当前用户的工单
	 * @param type 工单类型
	 * @return 筛选后的工单, 没有数据时为null
	 */
	private ArrayList<WorkSheet> filterSheets(final int type){
		// Returns null, not an empty list, when the user has no sheets; loadList passes that null
		// straight to setData.
		List<WorkSheet> t_sheets = WorkSheet.getOrderSheetByMobile(loginUser.getTelNum());
		final boolean isEmpty = (t_sheets == null || t_sheets.size() < 1);
		if (isEmpty) {
			Logger.log("Data is null or data size is 0");
			return null;
		}
		final ArrayList<WorkSheet> allSheets = new ArrayList<WorkSheet>();
		// Deal states 15 and 16 are excluded by every case except 0, which checks only app state
		// 1. State 14 is excluded by cases 2 to 5 and required by case 6.
		switch(type){
			case 0:
				for(WorkSheet o : t_sheets){
					if(o.getAppState() == 1){
						allSheets.add(o);
					}
				}
				break;
			case 1:
				for(WorkSheet o : t_sheets){
					if(o.getAppState() == 2
							&& o.getDealState() != 15
							&& o.getDealState() != 16){
						allSheets.add(o);
					}
				}
				break;
			case 2:
				for(WorkSheet o : t_sheets){
					if(o.getDealState() != 15
							&& o.getDealState() != 16
							&& o.getDealState() != 14){
						// A sheet with a delay date is judged by its delay date and time,
						// otherwise by its pre-order date and time. A sheet without a valid date
						// is skipped.
						String t_date;
						String t_time;
						//如果没有改期信息
						if(TextUtils.isEmpty(o.getDelayDate())){
							t_date = o.getPreOrderDate();
							t_time = o.getPreOrderTime();
						}else{
							t_time = o.getDelayTime();
							t_date = o.getDelayDate();
						}
						if(t_date == null || !DateChecker.isValidDate(t_date)){
							continue;
						}
						// With a missing or invalid time, only the date is compared (pattern
						// yyyy-MM-dd). Otherwise date and time are joined with a space and
						// compared as yyyy-MM-dd HH:mm.
						if(t_time == null || !DateChecker.isValidTime(t_time)){
							if(DateUtils2.isPast(t_date,"yyyy-MM-dd")){
								allSheets.add(o);
							}
						}else if(DateUtils2.isPast(t_date + " " + t_time, "yyyy-MM-dd HH:mm")){
							allSheets.add(o);
						}
					}
				}
				break;
			case 3:
				for(WorkSheet o : t_sheets){
					if(o.getDealState() != 15
							&& o.getDealState() != 16
							&& o.getDealState() != 14){
						String t_date;
						String t_time;
						//如果没有改期信息
						if(TextUtils.isEmpty(o.getDelayDate())){
							t_date = o.getPreOrderDate();
							t_time = o.getPreOrderTime();
						}else{
							t_time = o.getDelayTime();
							t_date = o.getDelayDate();
						}
						if(t_date == null || !DateChecker.isValidDate(t_date)){
							continue;
						}
						// Mirrors case 2 but keeps sheets whose appointment lies in the future
						// instead of the past.
						if(t_time == null || !DateChecker.isValidTime(t_time)){
							if(DateUtils2.isFuture(t_date,"yyyy-MM-dd")){
								allSheets.add(o);
							}
						}else if(DateUtils2.isFuture(t_date + " " + t_time, "yyyy-MM-dd HH:mm")){
							allSheets.add(o);
						}
					}
				}
				break;				
			case 4:
				for(WorkSheet o : t_sheets){
					if(o.getDealState() != 15
							&& o.getDealState() != 16
							&& o.getDealState() != 14){
						// Only the date matters for today's list; the time fields are ignored.
						final String t_date = TextUtils.isEmpty(o.getDelayDate()) ? o.getPreOrderDate() : o.getDelayDate();
						if(t_date == null || !DateChecker.isValidDate(t_date)){
							continue;
						}
						if(DateUtils2.isToday(t_date,"yyyy-MM-dd")){
							allSheets.add(o);
						}
					}
				}
				break;
			case 5:
				for(WorkSheet o : t_sheets){
					if(o.getDealState() != 15
							&& o.getDealState() != 16
							&& o.getDealState() != 14){
						// Same date choice as case 4, but it keeps sheets dated tomorrow.
						final String t_date = TextUtils.isEmpty(o.getDelayDate()) ? o.getPreOrderDate() : o.getDelayDate();
						if(t_date == null || !DateChecker.isValidDate(t_date)){
							continue;
						}
						if(DateUtils2.isTomorrow(t_date,"yyyy-MM-dd")){
							allSheets.add(o);
						}
					}
				}
				break;
			case 6:
				for(WorkSheet o : t_sheets){
					if(o.getDealState() != 15
							&& o.getDealState() != 16
							&& o.getDealState() == 14){
						allSheets.add(o);
					}
				}
				break;	
			default:
				for(WorkSheet o : t_sheets){
					if(o.getDealState() != 15
							&& o.getDealState() != 16){
							allSheets.add(o);
					}
				}
				break;
		}
		
		if (t_sheets != null) {
			t_sheets.clear();
			t_sheets = null;
		}
		return allSheets;
	}

	/**
	 * 显示工单列表
	 */
	final void loadList() {
		if (adapter == null) {
			adapter = new WorkListAdapter(this);
		}
		final ArrayList<WorkSheet> t_sheets = filterSheets(orderType);
		
		//对工单进行排序处理
		if(t_sheets != null && !t_sheets.isEmpty()){
			// Sorting is skipped for null or empty results.
			Collections.sort(t_sheets, new WorkSheetComparator());
		}	
		adapter.setData(t_sheets);
		
		// The adapter is attached once; later rebuilds only notify it.
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// An empty result, including the null one from filterSheets, shows the no-order image and
		// text.
		this.showEmptyView(adapter.getCount() < 1, R.drawable.emptyview_ic_no_workorder, "暂无工单"); //显示提示
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		setBackClickListener(this);
		
		//设置标题
		String[] titles = getResources().getStringArray(R.array.worklist_title_array);
		// orderType must be a valid index into worklist_title_array, and onCreate screens out only
		// -1.
		setTitleText(titles[orderType]);
		
		setRightImageButton(R.drawable.actionbar_ic_refresh, this);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		initSwipeRefreshLayout(refreshLayout);

		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(new ColorDrawable(Color.parseColor("#CCCCCC")));
		listView.setDividerHeight(1);
		listView.setFocusable(false);

		refreshLayout.setOnRefreshListener(new WorkListRefreshListener(this));
	}

	/**
	 * 打开工单详情页面
	 * @param index listView位置
	 */
	public void openDetail(final int index) {
		// A negative index is ignored.
		if (index > -1) {
			final WorkSheet t_sheet = adapter.getItem(index);
			if (t_sheet != null) {
				// Opening an unread sheet sets needsRefresh, so onResume rebuilds the list on
				// return whatever result the detail screen gives.
				if(t_sheet.isHasRead() == false){
					needsRefresh = true;
				}
				// Request code 1 is the value that onActivityResult checks.
				final int t_status = 1;
				Intent i = new Intent(this, KWorkDetailActivity.class);
				i.putExtra("order_id", t_sheet.getFID());
				this.startActivityForResult(i, t_status);
			}
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Replies that reach a finishing activity are consumed without touching views.
		if(this.isFinishing()){
			return true;
		}
		// A 181 or 182 reply normally rebuilds the list. When the spinner was on, marking a
		// requested refresh, the CRM state check runs and an arg1 other than 1 skips the rebuild.
		// A reply that arrives with no refresh in progress always rebuilds.
		boolean needRef = true;
		switch (msg.what) {
		case 181:
		case 182:
			if (refreshLayout.isRefreshing()) {
				if(msg.arg1 != 1){
					needRef = false;
				}
				NetController.getInstance().GetOrderStateChangByCRM(loginUser.getTelNum());
			}
			refreshLayout.setRefreshing(false);
			if(needRef){
				loadList(); //开始生成工单列表 
			}
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from the detail screen forces a rebuild on resume.
		if (resultCode == RESULT_OK && requestCode == 1) {
			needsRefresh = true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_image_button: // 重新加载数据
			// Taps during a running refresh are ignored. The spinner is turned on before the
			// request, so handleMessage treats the reply as a requested refresh.
			if (!refreshLayout.isRefreshing() && loginUser != null) {
				refreshLayout.setRefreshing(true);
				NetController.getInstance().getAllOrders(loginUser.getTelNum(), handler);
			}
			break;
		case R.id.back_layout: // 返回上一页面
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kwork_common_list_view);
		// Starts clear, so the first onResume does not repeat the loadList that onCreate has just
		// run.
		needsRefresh = false;
		loginUser = NetController.getInstance().getUser();
		if (loginUser == null) {
			Logger.log("WorkListActivity user :" + loginUser);
			finish();
			return;
		}
		
		// The default of -1 stands for a missing extra, and the screen closes.
		this.orderType = getIntent().getIntExtra("order_type", -1);
		Logger.log("WorkListActivity orderType :" + this.orderType);
		if(orderType == -1){
			finish();
			return;
		}
		// The handler and receiver are set up before initViews and the first loadList. That first
		// load reads local sheets without waiting for a network reply.
		handler = new Handler(this);
		statusReceiver = new WorkListReceiver(this);
		IntentFilter filter = new IntentFilter("order_status_changed");
		// Unregistered in onDestroy through the statusReceiver field.
		this.registerReceiver(statusReceiver, filter);
		initViews();
		loadList(); //开始生成工单列表 
	}

	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		if (handler != null) {
			// Drops queued replies so none reach views after destruction.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (statusReceiver != null) {
			unregisterReceiver(statusReceiver);
			statusReceiver = null;
		}
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before loadList, so one request to refresh causes only one rebuild.
		if (needsRefresh) {
			needsRefresh = false;
			loadList();
		}
	}
}
