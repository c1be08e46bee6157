/*
 * Lets the user pick parts for work order fid, saving each pick as a ServiceGoods record. onCreate
 * requires the fid, kind_code and type_code extras, starts WorkAddAccessoryLoadTask, and requests
 * the bill of materials (BOM) from NetController with uiHandler as the reply target. In BOM mode
 * searches filter bomList; in search mode they filter allCosts. A search is posted to
 * workerHandler, handleMessage filters on the worker thread and posts a holder to uiHandler, and
 * the same method then fills the adapter. If the BOM reply fails or is empty, the screen switches
 * to search mode. Back reports RESULT_OK once anything has been saved.
 */
package com.meltelin.douhui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.AutoDismissDialog;
import com.meltelin.douhui.model.BomList;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.WorkSearchAccessoryAdapter;
import com.meltelin.kuaike.adapter.WorkSearchAccessoryAdapter.addAccessoryListener;
import com.meltelin.kuaike.bean.GadgetCost;
import com.meltelin.kuaike.bean.ServiceGoods;

import java.util.ArrayList;
import java.util.List;

public class KWorkAddAccessoryActiivty extends BaseActivity implements Callback,OnClickListener,addAccessoryListener{
	private ListView listView = null ;
	private EditText searchEdit = null ;
	
	private LayoutInflater inflater = null ;
	
	private WorkSearchAccessoryAdapter adapter = null ;
	private HandlerThread workerThread = null ;
	private Handler workerHandler = null ;
	private Handler uiHandler = null ;

	/**
	 * Read from the switch_type extra with a default of 1, and passed unchanged to the adapter.
	 */
	private int switchType = 0  ;
	
	private String fid = null ;
	private String kindCode = null ;
	private String typeCode = null ;
	
	/**
	 * Set after any save, so that back returns RESULT_OK.
	 */
	private boolean added = false ;
	
	private BomList bomList = null ;
	/**
	 * The screen opens in BOM mode; bomList stays null until the GET_BOM_LIST reply is parsed.
	 */
	private boolean bomMode = true ;
	
	private ImageView bomTabButton, searchTabButton;
	
	private void initViews() {
		listView = (ListView)findViewById(R.id.add_accessory_list);
		searchEdit = (EditText)findViewById(R.id.work_search_accessory_edit);
		setBackClickListener(this);
		setTitleText(getString(R.string.work_add_accessory_title));
		
		bomTabButton = (ImageView) findViewById(R.id.work_add_accessory_bom_tab);
		searchTabButton = (ImageView) findViewById(R.id.work_add_accessory_search_tab);
		bomTabButton.setOnClickListener(this);
		searchTabButton.setOnClickListener(this);
		bomTabButton.setSelected(true);
		
		searchEdit.addTextChangedListener(new AccessorySearchWatcher(this));
	}
	
	/**
	 * Removes queued search requests that have not started; a search already running still posts
	 * its result.
	 */
	final void cancelSearch(){
		if(workerHandler != null) {
			workerHandler.removeMessages(CHANGE_SEARCH_MESSAGE);
		}
	}
	
	final void sendSearch(String queryText) {
		if(workerHandler != null) {
			Message message = new Message();
			message.what = CHANGE_SEARCH_MESSAGE ;
			message.obj = queryText ;
			workerHandler.sendMessage(message);
		}		
	}
	/**
	 * Does nothing when already in search mode. Otherwise it flips the tab selection and reruns
	 * the current text against allCosts.
	 */
	private void switchToSearchMode() {
		if (bomMode) {
			bomMode = false;
			bomTabButton.setSelected(false);
			searchTabButton.setSelected(true);
			String queryText = searchEdit.getText().toString();
			cancelSearch();
			sendSearch(queryText);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addSuccess(GadgetCost cost, int count) {
		ServiceGoods serviceGoods = ServiceGoods.findOrderGoodsByIdCode(fid,cost.getgCodeNo());
		if(serviceGoods == null ) {
			serviceGoods = new ServiceGoods();
			serviceGoods.setFID(fid);
			serviceGoods.setGoodCode(cost.getgCodeNo());
			serviceGoods.setGoodsName(cost.getgName());
			serviceGoods.setGoodsPrice(Float.valueOf(cost.getUserCost()));
			serviceGoods.setCompanyPrice(Float.valueOf(cost.getLatticeCost()));
			serviceGoods.setGoodsNum(count);
		}else {
			int oldCount = serviceGoods.getGoodsNum();
			serviceGoods.setGoodsNum(oldCount+count);
		}
		serviceGoods.save();
		added = true ;
		
		AutoDismissDialog dialog = new AutoDismissDialog(this);
		dialog.show();
		
	}
	
	@SuppressWarnings("unchecked")
	public List<GadgetCost> searchCosts(String name){
		if (bomMode) {
			if (bomList != null) {
				List<GadgetCost> gadgetList = bomList.getGadgetList();
				if (gadgetList == null || gadgetList.isEmpty()) {
					return null;
				}
				
				if(TextUtils.isEmpty(name)) {
					//名称为空返回所有值
					List<GadgetCost> l = new ArrayList<GadgetCost>();
					for(GadgetCost g : gadgetList){
						l.add(g);
					}
					return l;
				}
				
				List<GadgetCost> result = null ;
				name = name.toUpperCase();
				
				for(GadgetCost cost : gadgetList){
					if( !TextUtils.isEmpty(cost.getgName()) && cost.getgName().toUpperCase().contains(name) || 
						!TextUtils.isEmpty(cost.getgCodeNo()) && cost.getgCodeNo().toUpperCase().contains(name) ) {
						if(result == null){
							result = new ArrayList<GadgetCost>();
						}
						result.add(cost);
					}
				}
				
				return result;
			}
		} else if (allCosts != null && !TextUtils.isEmpty(name)) {

			List<GadgetCost> result = null ;
			name = name.toUpperCase();
			int count = 0 ;
			for(GadgetCost cost : allCosts){
				if(	!TextUtils.isEmpty(cost.getgName()) && cost.getgName().toUpperCase().contains(name) ||
					!TextUtils.isEmpty(cost.getgCodeNo()) && ( cost.getgCodeNo().toUpperCase().contains(name) || cost.getgCodeNo().replace("-", "").toUpperCase().contains(name) )) {
					if(result == null) {
						result = new ArrayList<GadgetCost>();
					}
					if(!(count < 200)){//搜索最多返回200条
						break;
					}
					result.add(cost);
					count ++ ;
				}
			}
			
			return result;
		}
		return null;
	}
	
	final static int CHANGE_SEARCH_MESSAGE = 1 ;
	final static int CHANGE_SEARCH_RESULT_MESSAGE = 2 ;
	final static int GET_BOM_LIST = 3056 ;
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		try{
			String name = null;
			// Both handlers deliver here, so the first branch runs on the worker thread and the
			// other two on the UI thread.
			List<GadgetCost> costs = null ;
			Object obj = msg.obj;
			if(msg.what == CHANGE_SEARCH_MESSAGE){
				name = (String)obj;
				WorkAddAccessoryHolder holder = null ;
				// Empty text still builds a result once bomList exists: in BOM mode it lists every
				// item, while in search mode searchCosts returns null. With no bomList the holder
				// stays null, and the UI clears the list.
				if(!TextUtils.isEmpty(name)){
					holder = new WorkAddAccessoryHolder(this);
					holder.costs = searchCosts(name);
					holder.name = name;
				} else if(bomList != null) {
					holder = new WorkAddAccessoryHolder(this);
					holder.costs = searchCosts(name);
					holder.name = "";
				}
				// uiHandler is null after onDestroy, so a late result is dropped.
				if(uiHandler != null) {
					Message response = new Message();
					response.what = CHANGE_SEARCH_RESULT_MESSAGE ;
					response.obj = holder ;
					uiHandler.sendMessage(response);
				}
			}else if(msg.what == CHANGE_SEARCH_RESULT_MESSAGE ){
				if(obj != null) {
					WorkAddAccessoryHolder holder = (WorkAddAccessoryHolder)obj ;
					name = holder.name;
					costs = holder.costs;
				} else {
					name = "";
				}
				adapter.setData(costs, name);
				adapter.notifyDataSetChanged();
			}else if(msg.what == GET_BOM_LIST ){
				hideLoadingDialog();
				boolean success = false ;
				// Only a String reply is parsed as JSON; anything else leaves bomList as it was.
				if(obj != null && obj instanceof String ) {
					String json = (String)msg.obj;
					bomList = JsonUtil.getInstance().fromJson(json, BomList.class);
				}
				
				if(bomList != null  && !bomList.isEmpty()){
					success = true ;
				}
				
				if(success) {
					ToastUtil.showShortToast(this, "BOM清单加载成功");
				}else {
					if(!NetworkUtil.isNetworkAvailable(this)){
						ToastUtil.showShortToast(this, getString(R.string.network_unavailable));
					} else {
						ToastUtil.showShortToast(this, "未发现BOM清单");
					}
					// On failure the screen falls back to search mode, which queues the current
					// text before the empty query below.
					switchToSearchMode();
				}
				// After a successful load this empty query lists every BOM item.
				sendSearch("");
			}
		}catch(Exception ex){
			Logger.log("AddAccessoryActiivty Exception ex:" + ex.toString());
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Finishing with RESULT_OK tells the caller to reload its parts after any save.
		if(added){
			setResult(RESULT_OK);
			this.finish();
		}else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.work_add_accessory_bom_tab:
			// Returning to BOM mode reruns the current text against the BOM list.
			if (!bomMode) {
				bomMode = true;
				bomTabButton.setSelected(true);
				searchTabButton.setSelected(false);
				String queryText = searchEdit.getText().toString();
				cancelSearch();
				sendSearch(queryText);
			}
			break;
		case R.id.work_add_accessory_search_tab:
			switchToSearchMode();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_add_accessory_activity);
		
		Intent intent = getIntent();
		fid = intent.getStringExtra("fid");
		
		// fid, kind_code and type_code are each required, and each is checked before any view is
		// set up.
		if(fid == null ) {
			Logger.log("AddAccessoryActiivty fid can not be null ....");
			finish();
			return ;
		}
		
		kindCode = intent.getStringExtra("kind_code");
		
		if(TextUtils.isEmpty(kindCode)){
			Logger.log("AddAccessoryActiivty kindCode is null .....");
			finish();
			return ;
		}
		
		typeCode = intent.getStringExtra("type_code");
		if(TextUtils.isEmpty(typeCode)){
			Logger.log("AddAccessoryActiivty typeCode is null .....");
			finish();
			return ;
		}
		
		switchType = intent.getIntExtra("switch_type", 1);
		
		WorkAddAccessoryLoadTask task = new WorkAddAccessoryLoadTask(this);
		task.execute();
		
		initViews();
		
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new WorkSearchAccessoryAdapter(this,switchType,inflater,this);
		listView.setAdapter(adapter);
		
		workerThread = new HandlerThread("AddAccessoryActiivty");
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper(),this);
		uiHandler = new Handler(this);
		
		//根据类型 获取BOM清单
		showLoadingWithMessage("正在加载BOM清单");
		// The loading dialog is hidden only when the GET_BOM_LIST branch of handleMessage runs.
		NetController.getInstance().getGodcostByTypeCode(kindCode, typeCode, uiHandler);
	}

	@Override
	protected void onDestroy() {
		// Clears pending messages and nulls both handlers so late posts are dropped, then stops
		// the worker looper, releases the adapter and empties both part lists.
		super.onDestroy();
		
		if(workerHandler != null ) {
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null ;
		}
		
		if(uiHandler != null ){
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null ;
		}
		
		if(workerThread != null ){
			workerThread.quit();
			workerThread = null ;
		}

		
		if(adapter != null ){
			adapter.release();
			adapter = null ;
		}
		
		if(allCosts != null ){
			allCosts.clear();
			allCosts = null ;
		}
		if(bomList != null ){
			bomList.clear();
			bomList = null ;
		}

		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	/**
	 * Source list for search mode; while it is null, searching in that mode returns nothing, and
	 * onDestroy clears it.
	 */
	List<GadgetCost> allCosts ;
}
