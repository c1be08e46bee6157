/*
 * Lets an engineer list the parts missing for one work order and submit that list as a state
 * change for the order. onCreate needs the order id and kind code extras and a stored WorkSheet
 * for the id, and finishes at once if either is missing; it then starts LoadGadgetCostsTask. It
 * also creates a worker HandlerThread and a UI Handler, and both route to handleMessage. A search
 * posts its keyword to the worker thread, which filters gadgetCosts and posts a holder back to the
 * UI thread for the adapter. Tapping add in a result row appends a text line to the editor. Submit
 * sends that text as the remark through NetController, and its reply comes back on uiHandler.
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
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.WorkSearchAccessoryAdapter;
import com.meltelin.kuaike.adapter.WorkSearchAccessoryAdapter.addAccessoryListener;
import com.meltelin.kuaike.bean.GadgetCost;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.error.ChangeOrderStateError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KLoseAccessoryActivity extends BaseActivity implements Callback , OnClickListener , addAccessoryListener{
	
	private ImageView searchButton = null;
	private EditText searchEdit = null;
	private EditText accessoryText = null;
	private ListView listView = null;
	
	private WorkSearchAccessoryAdapter adapter = null;
	private Handler uiHandler = null;
	private HandlerThread workerThread = null;
	private Handler workerHandler = null ; 
	
	/**
	 * Source list that searches run against on the worker thread; while it is null, searchCosts
	 * returns null, and onDestroy clears it.
	 */
	List<GadgetCost> gadgetCosts ;
	
	private WorkSheet workSheet ;
	
	private String orderId = null ;
	private String kindCode ; //产品
	/**
	 * Starts empty, so pressing search with an empty box does nothing, and pressing it again with
	 * unchanged text does not search again.
	 */
	private String lastKeyword = "" ;
	/**
	 * Filtered editor text from the last submit; the same value is sent as Remark and handed back
	 * in the result intent.
	 */
	private String remark = "" ;
	
	/**
	 * Blocks a second submit while one is pending; it is reset as soon as a CHANGE_UPDATE_RESPONSE
	 * arrives, whatever the outcome.
	 */
	private boolean submitting = false ;
	
	private void initViews() {
		setBackClickListener(this);
		setTitleText("缺少配件");
		
		TextView submitBtn = (TextView)findViewById(R.id.actionbar_right_menu_button);
		submitBtn.setText(getString(R.string.menu_text_submit));
		
		searchButton = (ImageView)findViewById(R.id.work_search_editor_search_button);
		searchEdit = (EditText)findViewById(R.id.work_search_editor_search_edit);
		accessoryText = (EditText)findViewById(R.id.work_missing_accessory_edit);
		listView = (ListView)findViewById(R.id.work_search_accessory_list);
		
		searchButton.setOnClickListener(this);
		submitBtn.setOnClickListener(this);

	}

	/**
	 * Removes queued search requests that have not started, so only the newest keyword runs; a
	 * search already running still posts its result.
	 */
	private void cancelSearch() {
		if(workerHandler != null ) {
			workerHandler.removeMessages(CHANGE_SEARCH_TEXT);
		}
	}
	
	/**
	 * Does nothing before onCreate builds workerHandler or after onDestroy nulls it.
	 */
	private void sendSearch(String text) {
		if(workerHandler != null ) {
			Message msg = new Message();
			msg.what = CHANGE_SEARCH_TEXT ;
			msg.obj = text ;
			workerHandler.sendMessage(msg);
		}
	}
	@Override
	public void addSuccess(GadgetCost cost, int count) {
		if(!TextUtils.isEmpty(accessoryText.getText().toString())) {
			accessoryText.append("\n");
		}
		StringBuilder sb = new StringBuilder();
		sb.append("名称:");
		sb.append(cost.getgName());
		sb.append("、编号:");
		sb.append(cost.getgCodeNo());
		sb.append("、数量:");
		sb.append(count);
		
		accessoryText.append(sb.toString());
	}
	
	/**
	 * Runs on the worker thread. It matches case-insensitively on name or code, and also on the
	 * code with hyphens removed, so "ab12" finds "AB-12". It returns null when the list is missing
	 * or nothing matches, and otherwise at most 200 items: the loop breaks when a 201st match is
	 * reached.
	 */
	@SuppressWarnings("unchecked")
	public List<GadgetCost> searchCosts(String name){
		
		
		if(gadgetCosts != null) {
			List<GadgetCost> result = null ;
			name = name.toUpperCase();
			int count = 0;
			for(GadgetCost cost : gadgetCosts) {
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
	
	/**
	 * CHANGE_SEARCH_TEXT is handled on the worker thread and the other two on the UI thread; the
	 * update reply is read under CHANGE_UPDATE_RESPONSE.
	 */
	final protected static int CHANGE_SEARCH_TEXT = 1 ;
	final protected static int CHANGE_SEARCH_RESPONSE = 2 ;
	final protected static int CHANGE_UPDATE_RESPONSE = 184 ;
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		// Runs first for every message, on whichever thread the message was delivered.
		hideLoadingDialog();
		
		// Once the activity is finishing, all messages are ignored.
		if(isFinishing()) {
			return true ;
		}
		
		try {
			Object obj = null ;
			if(msg.what == CHANGE_SEARCH_TEXT ) {
				String text = (String)msg.obj;
				
				// For empty text obj stays null, so the UI side clears the list and uses an empty
				// title.
				if(!TextUtils.isEmpty(text)) {
					long time = System.currentTimeMillis();
					GadgetCostHolder holder = new GadgetCostHolder(this);
					obj = holder;
					holder.costs = searchCosts(text);
					holder.title = text;
					Logger.log("AddAccessoryActiivty likeByColumnName search spend :" + (System.currentTimeMillis()-time));
				}
				
				
				// uiHandler is null after onDestroy, so a late result is dropped.
				if(uiHandler != null) {
					Message response = new Message();
					response.what = CHANGE_SEARCH_RESPONSE ;
					response.obj = obj ;
					uiHandler.sendMessage(response);
				}
			}else if(msg.what == CHANGE_SEARCH_RESPONSE ) {
				obj = msg.obj;
				List<GadgetCost> costs = null ;
				String title = "" ;
				if(obj != null) {
					GadgetCostHolder holder = (GadgetCostHolder) obj ;
					title = holder.title;
					costs = holder.costs;
				}
				
				adapter.setData(costs, title);
				adapter.notifyDataSetChanged();
			}else if(msg.what == CHANGE_UPDATE_RESPONSE ){
				
				boolean success = false ;
				String message = null ;
				Object objData = msg.obj;
				// A null reply counts as failure with no message. Otherwise, a return code that
				// ChangeOrderStateError maps to no message counts as success.
				if(objData != null) {
					String returnCode = (String)objData;
					message = ChangeOrderStateError.getMsgById(returnCode);
					if(message == null) {
						message = "修改成功" ;
						success = true ;
					}
				}
				
				submitting = false ;
				if(success) {
					ToastUtil.showShortToast(this, message);
					// The caller gets the remark as the action string of the result intent.
					this.setResult(RESULT_OK, new Intent(remark));
					finish();
				}else {
					// On failure, being offline takes priority over the mapped error text.
					if(!NetworkUtil.isNetworkAvailable(this)){
						ToastUtil.showShortToast(this, getString(R.string.network_unavailable));
					}else {
						ToastUtil.showShortToast(this, message);
					}
				}
			}
		}catch(Exception ex) {
			
		}
		// Returning false lets the Handler's own handleMessage run as well, which does nothing for
		// these plain Handler instances.
		return false;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.work_search_editor_search_button:
			hideKeyboard(searchEdit);
			String keyword = searchEdit.getText().toString();
			
			// A new search is queued only when the keyword differs from the last one, and any
			// pending older search is cancelled first.
			if(!lastKeyword.equals(keyword)){
				lastKeyword = keyword ;
				cancelSearch();
				sendSearch(keyword);
			}
			
			break;
		case R.id.actionbar_right_menu_button:
			// Submit requires non-empty editor text and a network connection, in that order,
			// before the submitting flag is checked.
			String msg = accessoryText.getText().toString();
			if(TextUtils.isEmpty(msg)){
				ToastUtil.showShortToast(this, "请输入缺少的配件信息");
				return ;
			}
			hideKeyboard(accessoryText);
			if(!NetworkUtil.isNetworkAvailable(this)){
				ToastUtil.showShortToast(this, getString(R.string.network_unavailable));
				return ;
			}
			if(!submitting) {
				submitting = true ;
				
				remark = DateChecker.filterText(msg);

				LoginUser loginUser = NetController.getInstance().getUser();
				// The request is built only when a logged-in user exists, since the engineer's
				// phone number is one of the parameters.
				if(loginUser != null) {
					Map<String,String> param = new HashMap<String,String>();
					param.put("FID", orderId);
					param.put("pCodeNo",workSheet.getpCodeNo());
					param.put("EngineerMobile",loginUser.getTelNum());
					// The target order state and the empty cancel note are fixed values for this
					// screen.
					param.put("OrderState", "14");
					param.put("CancelBz", "" );
					param.put("Remark", remark);
					
					NetController.getInstance().updateWorkSheetStateChanged(param, uiHandler);
				}
				
			}
			
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lose_accessory_activity);
		
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_Id");
		kindCode = intent.getStringExtra("kind_code");
		Logger.log("LoseAccessoryActivity orderId :" + orderId);
		// Both extras are required; without either one the screen closes before any view is set
		// up.
		if(TextUtils.isEmpty(orderId) || TextUtils.isEmpty(kindCode)) {
			finish();
			return ;
		}
		
		// The stored work sheet supplies pCodeNo for the submit request.
		workSheet = WorkSheet.findById(WorkSheet.class, orderId);
		if(workSheet == null){
			Logger.log("KLoseAccessoryActivity orderSheet :" + workSheet);
			finish();
			return ;
		}
		
		
		LoadGadgetCostsTask task = new LoadGadgetCostsTask(this);
		task.execute();
		
		
		initViews();
		
		// Filtering runs on this thread. workerHandler and uiHandler both use this activity as
		// their callback, so handleMessage branches on msg.what.
		workerThread = new HandlerThread("LoseAccessoryActivity");
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper(),this);
		uiHandler = new Handler(this);
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The activity is passed as the add listener, so row adds come back to addSuccess.
		adapter = new WorkSearchAccessoryAdapter(this, 1, inflater, this);
		listView.setAdapter(adapter);
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(uiHandler != null ) {
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null ;
		}
		if(workerHandler != null ) {
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null ;
		}
		
		if(workerThread != null ) {
			workerThread.quit();
			workerThread = null ;
		}
		
		if(adapter != null ) {
			adapter.release();
			adapter = null ;
		}
		
		if(gadgetCosts != null) {
			gadgetCosts.clear();
			gadgetCosts = null ;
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
	
	


}
