/*
 * Shows one sign-in entry taken from a cache, marks either the user's current position or the
 * required sign-in position on a map, and lets the user submit a sign-in while the window is open.
 * onCreate reads the SignModel, sets up the map and a location client that asks for a fix every 15
 * seconds, works out signClosed from the deadline, and wires the head layout click only when
 * signing is possible. onResume starts the location client and onPause stops it. Each fix reaches
 * onReceiveLocation, which stores it in location and redraws the marker unless locationFixed keeps
 * the view on the required spot. Tapping the head checks the distance, may ask for confirmation,
 * then submitSign sends the report, and the reply comes back through handleMessage.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.DeviceUtil;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.view.ContactHeadLayout;

import java.util.Calendar;

/**
 * 签到结果显示
 * 
 */
public class SignMeetingDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, BDLocationListener {

	private SignModel signModel;
	private BaiduMap baiduMap = null;
	private MapView mapView = null;
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = null;
	/**
	 * Last accepted fix; stays null until the first usable one arrives, and submitSign reads it
	 * without a check, so callers must test it first.
	 */
	private BDLocation location = null;
	/**
	 * While true, new fixes still update location but no longer move the marker; the
	 * map_refresh_map button sets it back to false.
	 */
	private boolean locationFixed = false;// 是否固定显示要求签到的位置
	/**
	 * Starts true and only becomes false in onCreate when the deadline lies in the future.
	 */
	private boolean signClosed = true;

	private TextView titleText, noteText, timeText, timeRangeText, statusText;
	private ContactHeadLayout headLayout;
	private Handler handler = null;

	BroadcastReceiver timeReceiver = new SignMeetingTimeReceiver(this);
	

	@SuppressWarnings("deprecation")
	private void showLocation(LatLng latlng, boolean showDraggable, boolean newOrLocated) {
		// Draws one marker, with the coloured icon for the user's own position and the gray one
		// for the required position; callers clear the map first so only one marker shows.
		MarkerOptions options = new MarkerOptions().position(latlng).icon(showDraggable ? BitmapDescriptorFactory.fromResource(R.drawable.mark) : BitmapDescriptorFactory.fromResource(R.drawable.mark_gray)).zIndex(4)
				.draggable(true);
		baiduMap.addOverlay(options);
		// The first fix zooms to level 17; later calls only pan and keep the user's zoom.
		MapStatusUpdate update = newOrLocated ? MapStatusUpdateFactory.newLatLngZoom(latlng, 17) : MapStatusUpdateFactory.newLatLng(latlng);
		baiduMap.animateMapStatus(update);
	}

	void showTime(Calendar calendar) {
		timeText.setText(DateUtils2.formatMillis(calendar.getTimeInMillis(), "HH:mm"));
	}

	final void submitSign() {
		ToastUtil.showShortToast(app, "正在提交签到");
		showLoadingDialog();
		// The sign id goes as a string together with longitude, latitude and address; the server
		// reply is posted to handler, which routes it to handleMessage.
		NetController.getInstance().reportMeetingSigne(app.getLoginAccessToken(), String.valueOf(signModel.getSignId()), location.getLongitude(), location.getLatitude(), location.getAddrStr(), handler);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is hidden first, whatever the reply.
		hideLoadingDialog();
		if (msg.what == 145 && msg.obj != null) {
			String str = (String) msg.obj;
			// Boolean.valueOf is true only for the text "true" (any case), so every other body is
			// tried as an ErrorResponse.
			if (Boolean.valueOf(str)) {
				ToastUtil.showShortToast(app, "签到成功");
				setResult(RESULT_OK);
				finish();
				return true;
			} else {
				ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(str, ErrorResponse.class);
				if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getExceptionMessage())) {
					ToastUtil.showShortToast(app, errorResponse.getExceptionMessage());
					return true;
				}
			}
		}
		// Reached when what does not match, obj is null, or the error carries no message.
		if (NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, "访问服务器超时");
		} else {
			ToastUtil.showShortToast(app, getString(R.string.net_error_tip));
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.map_refresh_map:
			if (location != null) {
				locationFixed = false;
				baiduMap.clear();
				showLocation(new LatLng(location.getLatitude(), location.getLongitude()), true, false);
			}
			break;
		case R.id.map_refresh_base:
			float _longtitue = signModel.getRequireSignLongtitue();
			float _latitue = signModel.getRequireSignLatitue();
			// Zero or negative coordinates count as unset, so the button then does nothing.
			if (_longtitue > 0 && _latitue > 0) {
				locationFixed = true;
				baiduMap.clear();
				showLocation(new LatLng(_latitue, _longtitue), false, false);
			}
			break;
		case R.id.signe_result_head_layout:
			// Taps are ignored once the entry is signed or its window has closed.
			if (signModel.isSigned() || signClosed) {
				return;
			}
			if (location == null) {
				ToastUtil.showShortToast(app, "没有获取到你的位置");
				return;
			}
			int distance = DeviceUtil.distanceMeters(location.getLongitude(), location.getLatitude(), signModel.getRequireSignLongtitue(), signModel.getRequireSignLatitue());
			Logger.log("SigneMeetingActivity distanc:" + distance);
			// Up to 500 m submits at once; beyond that the user confirms. For example, 800 is
			// shown in metres, and 1500 shows as 1 km because integer division truncates.
			if (distance > 500) {
				String msg = "你当前的位置距离要求签到的位置相差" + distance + "米,是否继续签到";
				if (distance > 1000) {
					msg = "你当前的位置距离要求签到的位置相差" + distance / 1000 + "千米,是否继续签到";
				}
				new TwoButtonDialog(this, msg).setSureListener(new SignMeetingSureListener(this)).show();
				return;
			}
			submitSign();
			break;
		default:
			break;
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_sign_meeting_detail);
		setTitleText(getString(R.string.str_sign_result_title));
		setBackClickListener(this);

		signModel = (SignModel) CacheUtil.get("sign", true);
		if (signModel == null) {
			Logger.log("SignMeetingDetailActivity signModel is null, finish it");
			// Returns before any view lookup or receiver registration, which is why onDestroy
			// checks signModel.
			finish();
			return;
		}

		mapView = (MapView) findViewById(R.id.workdetail_map_view);

		findViewById(R.id.map_refresh_map).setOnClickListener(this);
		findViewById(R.id.map_refresh_base).setOnClickListener(this);
		headLayout = (ContactHeadLayout) findViewById(R.id.signe_result_head_layout);
		noteText = (TextView) findViewById(R.id.str_result_note);
		titleText = (TextView) findViewById(R.id.str_result_title);
		timeText = (TextView) findViewById(R.id.str_result_time);
		statusText = (TextView) findViewById(R.id.tx_sign_status);
		timeRangeText = (TextView) findViewById(R.id.str_query_time_range);

		baiduMap = mapView.getMap();
		baiduMap.getUiSettings().setCompassEnabled(false);// 是否显示指南针
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);// 禁用俯视手势
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);// 禁用旋转手势
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		mapView.showZoomControls(false);
		locationOption = new LocationClientOption();
		// 设置定位模式
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 设置发起定位请求的间隔时间为15s
		locationOption.setScanSpan(15000);
		// 返回的定位结果是百度经纬度
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);
		locationOption.setOpenGps(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		locationClient.setLocOption(locationOption);

		titleText.setText(signModel.getTitle());
		noteText.setText(signModel.getNote());
		// The same instant is used both for the deadline check and for the time shown.
		Calendar calendar = Calendar.getInstance();
		// The window is only shown, and signing only opened, when both bounds are digit strings in
		// epoch seconds and the deadline is not empty. Otherwise signClosed stays true and the entry shows as expired.
		if (TextUtils.isDigitsOnly(signModel.getRequireSignStartSeconds()) && !TextUtils.isEmpty(signModel.getRequireSignDeadSeconds()) && TextUtils.isDigitsOnly(signModel.getRequireSignDeadSeconds())) {
			timeRangeText.setText(DateUtils2.formatSeconds(signModel.getRequireSignStartSeconds(), "MM-dd HH:mm") + " 至 " + DateUtils2.formatSeconds(signModel.getRequireSignDeadSeconds(), "MM-dd HH:mm"));
			// Milliseconds are turned into seconds to match the deadline; for example, current 100
			// against end 200 opens signing, and 200 against 200 keeps it closed.
			long current = (calendar.getTimeInMillis() / 1000);
			long end = Long.valueOf(signModel.getRequireSignDeadSeconds());
			if (current < end) {
				signClosed = false;
			}
		}

		// Signed takes precedence over expired; both get the gray header, and only the open state
		// gets a click listener.
		if (signModel.isSigned()) {
			statusText.setText("已签到");
			headLayout.setBackgroupColor(Color.parseColor("#ABABAB"));
		} else if (signClosed) {
			statusText.setText("已过期");
			headLayout.setBackgroupColor(Color.parseColor("#ABABAB"));
		} else {
			headLayout.setBackgroupColor(Color.parseColor("#8D91F8"));
			headLayout.setOnClickListener(this);
			statusText.setText("签到");
		}
		showTime(calendar);
		// Listens for clock ticks and time changes; the receiver is given this activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		registerReceiver(timeReceiver, filter);

		// Created last; only submitSign uses it, and that can run only after onCreate has
		// returned.
		handler = new Handler(this);
	}

	@Override
	protected void onDestroy() {
		// the receiver is only registered when a sign model was loaded
		if (signModel != null) {
			unregisterReceiver(timeReceiver);
		}
		if (null != locationClient) {
			locationClient.stop();
			locationClient = null;
		}
		if (null != handler) {
			// Drops pending replies so handleMessage cannot run after teardown.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		locationOption = null;
		location = null;
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		if (locationClient != null) {
			// Stops polling in the background; onResume starts it again.
			locationClient.stop();
		}
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation arg0) {
		if (arg0 == null) {
			Logger.log("BaiduMapActivity onReceiverLocation location is null");
			return;
		}
		// Fixes with these error types are dropped and the previous location is kept.
		if (arg0.getLocType() == BDLocation.TypeServerError || arg0.getLocType() == BDLocation.TypeNetWorkException || arg0.getLocType() == BDLocation.TypeCriteriaException
				|| arg0.getLocType() == 67 || arg0.getLocType() == 68) {
			Logger.log("WorkDetailActivity Map location error ：" + arg0.getLocType());
			return;
		}
		// An identical coordinate pair causes no redraw.
		if (null != this.location && this.location.getLatitude() == arg0.getLatitude() && this.location.getLongitude() == arg0.getLongitude()) {
			Logger.log("onReceiveLocation same location, skip refresh");
			return;
		}

		// Checked before location is overwritten, so only the first fix zooms in.
		final boolean refreshLocater = (this.location == null);
		this.location = arg0;
		if (!locationFixed) {
			baiduMap.clear();
			showLocation(new LatLng(arg0.getLatitude(), arg0.getLongitude()), true, refreshLocater);
		}
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		if (null != locationClient) {
			// Restarts the polling that onPause stopped.
			locationClient.start();
		}
		super.onResume();
	}
}
