/*
 * Shows the customer and order details of an open work sheet from KWorkDetailActivity and lets the
 * user call the customer or open a map. onCreateView looks up the views and registers this
 * fragment as click listener for both phone numbers, their icons and the map icon;
 * onActivityCreated fills them from the WorkSheet and starts a ShowNameTask for the product name.
 * The map is opened for result with request code 9, and a returned point is saved on the sheet
 * only when it has no customer coordinates yet. Public setters let other code update accept state,
 * delay and lack-of-goods text, and isContacted reports whether a call was started since the last
 * onResume.
 */
package com.meltelin.douhui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.BaiduMapActivity;
import com.meltelin.douhui.KWorkDetailActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.WorkSheet;

public class UserInfoFragment extends Fragment implements View.OnClickListener {
	private KWorkDetailActivity activity;
	private TextView  orderTypeView;
	private TextView acceptStateView;
	private TextView telSourceView;
	/**
	 * Package-private so ShowNameTask can write the looked-up product name into it.
	 */
	TextView productNameView;
	private TextView sheetCodeView;
	private TextView sendDateView;
	private TextView customerNameView;
	private TextView customerTelView;
	private TextView customerTel2View;
	private TextView addressView;
	private ImageView mapIcon;
	private TextView sendOrderView;
	private LinearLayout lackGoodLayout;
	private TextView lackGoodInfoView;
	
	private TextView receiveTimeView;
	private TextView preOrderView;
	private TextView delayView;
	private TextView delayRemarkView;
	
	private ImageView customerTelIcon;
	private ImageView customerTel2Icon;
	
	
	private View rootView = null;
	
	/**
	 * Set by callCustomer and cleared in every onResume.
	 */
	private boolean contacted =  false;
	
	/**
	 * Shows date and time joined by a space, so date d and time t give "d t"; an empty date clears
	 * the view even when a time is set.
	 */
	private void showPreOrder(String date, String time) {
		if(preOrderView != null){
			if(!TextUtils.isEmpty(date)){
				preOrderView.setText(new StringBuilder(date).append(" ").append(time).toString());
			} else {
				preOrderView.setText("");
			}
		}
	}
	
	
	/**
	 * Marks the customer as contacted before asking the activity to place the call, passing the
	 * shown customer name with the number.
	 */
	private void callCustomer(String tel) {
		contacted = true;
		activity.callPhone(tel, customerNameView.getText().toString());
	}
	
	/**
	 * The null check lets this be called before onCreateView; the update is then dropped.
	 */
	public void setAcceptState(String state)
	{
		if(acceptStateView != null){
			acceptStateView.setText(state);
		}
	}
	
	/**
	 * With an empty date the delay view keeps its previous text, while the remark is always
	 * replaced, a null remark becoming empty. A date with a time shows both separated by a space,
	 * a date alone shows only the date.
	 */
	public void showDelay(String date, String time, String remark) {
		if(delayView != null){
			if(!TextUtils.isEmpty(date)) {
				if(!TextUtils.isEmpty(time)){
					delayView.setText(new StringBuilder(date).append(" ").append(time));
				} else {
					delayView.setText(date);
				}
			}
		}
		if(delayRemarkView != null) {
			delayRemarkView.setText(remark == null? "":remark);
		}
	}

	
	public boolean isContacted() {
		return contacted;
	}



	/**
	 * A null info shows as empty text; before onCreateView the call is dropped.
	 */
	public void showLackGoodInfo(String info) {
		if(lackGoodInfoView != null) {
			lackGoodInfoView.setText(info == null? "" : info);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (KWorkDetailActivity) getActivity();
		WorkSheet sheet = activity.getWorkSheet();
		if(sheet != null) {
			// App state 2 picks the first label, any other value the second.
			acceptStateView.setText(sheet.getAppState() == 2? "已受理" : "未受理");
			orderTypeView.setText(sheet.getOrderType());
			customerNameView.setText(sheet.getyName());
			customerTelView.setText(sheet.getyTel());
			customerTel2View.setText(sheet.getyTel1());
			
			sheetCodeView.setText(sheet.getSheetCode());
			sendOrderView.setText(sheet.getSendOrder());
			addressView.setText(sheet.getyAddress());
			sendDateView.setText(sheet.getSendDate());
			telSourceView.setText(sheet.getTelSource());
			// The receiver time is turned into a string and formatted by DateUtils2 with the
			// pattern yyyy-MM-dd HH:mm.
			String receiveTime = DateUtils2.formatMillis(String.valueOf(sheet.getReceiverTime()), "yyyy-MM-dd HH:mm");
			receiveTimeView.setText(receiveTime);
			
			showPreOrder(sheet.getPreOrderDate(), sheet.getPreOrderTime());
			showDelay(
					sheet.getDelayDate(), sheet.getDelayTime(), sheet.getDelayRemark());
			// For order kind 1 the lack-of-goods block is hidden; for any other kind its text is
			// filled.
			if(activity.getOrderKind() == 1) {
				lackGoodLayout.setVisibility(View.GONE);
			} else {
				showLackGoodInfo(sheet.getLackGoodInfo());
			}
			
			// Only ever made visible here, so without an address the icon keeps the visibility set
			// in the layout.
			if(!TextUtils.isEmpty(sheet.getyAddress())) {
				mapIcon.setVisibility(View.VISIBLE);
			}
			// Runs in the background; productNameView is filled when the task finishes.
			new ShowNameTask(this).execute(
					new String[]{sheet.getpCodeNo()});
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log("KWorkDetailUserFragment onActivityResult:" + resultCode + "," + requestCode);
		// Only a successful result for request 9, the map request started in onClick, is handled.
		if(resultCode == Activity.RESULT_OK && requestCode == 9  && data != null) {
			double lng = data.getDoubleExtra("lng", 0);
			double lat = data.getDoubleExtra("lat", 0);
			// Both values must be positive, so the default 0 of a missing extra is rejected, as is
			// any point with a negative latitude or longitude.
			if(lat > 0 && lng > 0){
				WorkSheet sheet = activity.getWorkSheet();
				// Stored coordinates are never overwritten; the sheet is updated and saved only
				// when either stored value is empty.
				if(TextUtils.isEmpty(sheet.getLat_Cust()) 
						|| TextUtils.isEmpty(sheet.getLng_Cust())
						){
					sheet.setLat_Cust(String.valueOf(lat));
					sheet.setLng_Cust(String.valueOf(lng));
					sheet.save(); 
				} 
				
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Tapping the number or its icon calls the trimmed number; an empty number is ignored.
		case R.id.kwork_usertab_customertel:
		case R.id.kwork_usertab_icon_tel1:
			if(!TextUtils.isEmpty(customerTelView.getText().toString())){
				callCustomer(customerTelView.getText().toString().trim());
			}
			break;
		case R.id.kwork_usertab_customertel2:
		case R.id.kwork_usertab_icon_tel2:
			if(!TextUtils.isEmpty(customerTel2View.getText().toString())){
				callCustomer(customerTel2View.getText().toString().trim());
			}
			break;
		case R.id.kwork_usertab_icon_map:
			if(activity != null){
				WorkSheet sheet = activity.getWorkSheet();
				if(sheet != null) {
					String lat_cust = sheet.getLat_Cust();
					String lng_cust = sheet.getLng_Cust();
					Intent intent = new Intent(activity,BaiduMapActivity.class);
					// When both stored coordinates are present they are parsed with Double.valueOf
					// and passed to the map; the address is passed in every case.
					if(!TextUtils.isEmpty(lng_cust)  //没有客户经纬度，进入编辑模式
							&& !TextUtils.isEmpty(lat_cust)){
						intent.putExtra("Extra_cust_lat", Double.valueOf(lat_cust));
						intent.putExtra("Extra_cust_lng", Double.valueOf(lng_cust));
					}
					intent.putExtra("Extra_cust_address", sheet.getyAddress());
					// Request code 9 must match the check in onActivityResult.
					startActivityForResult(intent, 9);
				}
			}
			break;
		}
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the root's layout parameters are not resolved against the container.
		rootView = inflater.inflate(R.layout.kwork_details_usertab, null);
		orderTypeView = (TextView) rootView.findViewById(R.id.kwork_usertab_ordertype);
		acceptStateView = (TextView) rootView.findViewById(R.id.kwork_usertab_accept);
		productNameView = (TextView) rootView.findViewById(R.id.kwork_usertab_pcode);
		sheetCodeView = (TextView) rootView.findViewById(R.id.kwork_usertab_sheetcode);
		sendDateView = (TextView) rootView.findViewById(R.id.kwork_usertab_senddate);
		customerNameView = (TextView) rootView.findViewById(R.id.kwork_usertab_customername);
		customerTelView = (TextView) rootView.findViewById(R.id.kwork_usertab_customertel);
		customerTel2View = (TextView) rootView.findViewById(R.id.kwork_usertab_customertel2);
		addressView = (TextView) rootView.findViewById(R.id.kwork_usertab_address);
		mapIcon = (ImageView) rootView.findViewById(R.id.kwork_usertab_icon_map);
		sendOrderView = (TextView) rootView.findViewById(R.id.kwork_usertab_sendorder);
		delayView = (TextView) rootView.findViewById(R.id.kwork_usertab_delay);
		receiveTimeView = (TextView) rootView.findViewById(R.id.kwork_usertab_receivingtime);
		delayRemarkView = (TextView) rootView.findViewById(R.id.kwork_usertab_delayremark);
		customerTelIcon = (ImageView) rootView.findViewById(R.id.kwork_usertab_icon_tel1);
		customerTel2Icon = (ImageView) rootView.findViewById(R.id.kwork_usertab_icon_tel2);
		telSourceView = (TextView) rootView.findViewById(R.id.kwork_usertab_telsource);
		preOrderView = (TextView) rootView.findViewById(R.id.kwork_usertab_preorder);
		lackGoodLayout = (LinearLayout) rootView.findViewById(R.id.kwork_usertab_lackgoodlayout);
		lackGoodInfoView = (TextView) rootView.findViewById(R.id.kwork_usertab_lackgood);
		// Only these five views send clicks to onClick; the other views are display only.
		customerTel2View.setOnClickListener(this);
		customerTel2Icon.setOnClickListener(this);
		customerTelView.setOnClickListener(this);
		customerTelIcon.setOnClickListener(this);
		mapIcon.setOnClickListener(this);
		return rootView;
	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Cleared on every resume, so a call started before leaving the screen does not count
		// afterwards.
		contacted = false;
	}

}
