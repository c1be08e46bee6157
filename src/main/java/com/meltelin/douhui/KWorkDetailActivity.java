/*
 * Shows one work order, loaded by the "order_id" extra, as three tabs: customer details, the
 * install or repair form, and photos. onCreate loads the user and the sheet, starts a worker
 * HandlerThread beside a main-thread Handler, builds the tabs and shows the accept panel (app
 * state 1) or the finish panel. Both handlers send their messages to handleMessage: location start
 * and stop go through the worker handler, while location fixes go through the main handler.
 * Network calls are given the main handler, and handleMessage reads its JSON replies. Finishing
 * runs from the finish button through fee and confirm checks to uploadOrder and
 * submitFinishedOrder, which save photos and sheet and start UploadOrderService, while child
 * screens for voiding, cancelling, rescheduling and missing goods report back through
 * onActivityResult.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.adapter.PhotoRequirement;
import com.meltelin.douhui.adapter.PhotoSlotAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.fragment.DetailCameraFragment;
import com.meltelin.douhui.fragment.DetailInstallFragment;
import com.meltelin.douhui.fragment.RepairDetailFragment;
import com.meltelin.douhui.fragment.UserInfoFragment;
import com.meltelin.douhui.model.CustLngLat;
import com.meltelin.douhui.sort.PhotoComparator;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.upload.UploadOrderService;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.Pager.NoScrollPagerView;
import com.meltelin.douhui.view.ScllorTabView;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindTypeResponse;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.bean.ServiceGoods;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.error.GetProductError;
import com.meltelin.kuaike.response.AddressModel;
import com.meltelin.kuaike.response.CustomNoResponse;
import com.meltelin.kuaike.response.JPushResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the Handler callback for both handlers and as the location listener, so handleMessage
 * and onReceiveLocation can run off the main thread.
 */
public class KWorkDetailActivity extends BaseFragActivity implements
		Handler.Callback, View.OnClickListener, BDLocationListener {
	// ///////MESSAGE //////
	private static final int MSG_START_REQUEST__LOCATION = 1;
	/**
	 * Codes 1 and 2 are only sent to workerHandler, so requestLocation and stopLocation run on the
	 * worker thread.
	 */
	private static final int MSG_STOP_REQUEST__LOCATION = 2;

	/**
	 * Posted to mainHandler by onReceiveLocation with the BDLocation as obj, then given to the
	 * camera fragment.
	 */
	private static final int MSG_MAP_LOCATION = 3;
	private static final int MSG_ENABLE_LOCATION_POINTER = 4;
	/**
	 * handleMessage treats codes 154, 184, 187, 190 and 3057 as replies, and most of them read a
	 * JSON string from msg.obj.
	 */
	private static final int MSG_CUSTOM_NO_RESPONSE = 154;
	private static final int MSG_UPDATE_WORKSHET_STATE = 184;
	private static final int MSG_PRODUCTS_RESULT = 187;
	private static final int MSG_NEW_ADDRESS = 190;
	private static final int MSG_MAP_CUST_LNGLAT = 3057;

	// ///////TOP BANNER
	private NoScrollPagerView pager = null;
	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	ScllorTabView tabBar = null;
	private FragmentTabsAdapter pagerAdapter = null;
	/**
	 * Indexed by pager position: 0 customer, 1 install or repair form, 2 photos, matching the
	 * order in which initViews adds fragments.
	 */
	private TextView[] tabViews;
	private View acceptView;
	private ViewStub acceptStub = null;
	/**
	 * Each stub can be inflated once; showFinishPanel guards with finishView, and showAcceptPanel
	 * is only called from onCreate.
	 */
	private ViewStub finishStub = null;
	private View finishView = null;
	/**
	 * initViews marks this index selected at start; setSelectedTab does not update it.
	 */
	int selectedTab = 0;

	/**
	 * 1 when the stored sheet's app state is 1 (not yet accepted, accept panel shown), otherwise 2
	 * (finish panel).
	 */
	private int workState = 2;
	/**
	 * 2 for orders whose type is "维修", otherwise 1. It picks repair or install fragment, the
	 * missing-goods button, the photo slots and the finish-date check.
	 */
	private int orderKind = 1;

	private LocationClient locationClient = null;
	private LocationClientOption locationOption = null;

	RepairDetailFragment repairFragment = null;
	DetailInstallFragment installFragment = null;
	DetailCameraFragment cameraFragment = null;
	UserInfoFragment userFragment = null;
	/**
	 * Runs on workerThread's looper but shares this activity as callback, so handleMessage runs on
	 * the worker thread for its messages.
	 */
	private Handler workerHandler;

	private HandlerThread workerThread = null;
	private Handler mainHandler = null;

	private LoginUser loginUser = null;

	// /////////////////////////
	WorkSheet workSheet = null; // 工单

	/**
	 * Set once submitFinishedOrder accepts the photos. It blocks another finish tap and stops
	 * onPause from saving fragment state over the stamped sheet. onResume clears it.
	 */
	private boolean finishing = false; // 工单完成
	/**
	 * True while the server fee-status query is outstanding, so repeated finish taps don't send it
	 * again; cleared by MSG_CUSTOM_NO_RESPONSE.
	 */
	private boolean askingCustomNo = false;
	/**
	 * Set in onCreate when the sheet was unread, so a back press sends exactly one status
	 * broadcast for the read change.
	 */
	private boolean needMarkRead = false;

	/**
	 * Stops acceptOrder from sending a second request until MSG_UPDATE_WORKSHET_STATE clears it.
	 */
	private boolean acceptPending = false;

	/**
	 * Set when the user leaves via back, a child screen or finishing. onPause skips saving only
	 * when this is true and every fragment reports nothing unsaved. onResume clears it.
	 */
	private boolean leavingPage = false;

	/**
	 * Must run after orderKind is set in onCreate, because it decides between the repair and
	 * install fragment.
	 */
	private void initViews(Bundle savedInstanceState) {
		setBackClickListener(this);
		setTitleText("工单详情");
		pager = (NoScrollPagerView) findViewById(R.id.work_detail_viewPager);
		tabBar = (ScllorTabView) findViewById(R.id.work_detail_tabs);
		firstTab = (TextView) findViewById(R.id.work_detail_title_user);
		secondTab = (TextView) findViewById(R.id.work_detail_title_installed);
		thirdTab = (TextView) findViewById(R.id.work_detail_title_photo);
		acceptStub = (ViewStub) findViewById(R.id.stub_work_detail_accept);
		finishStub = (ViewStub) findViewById(R.id.stub_work_detail_finish);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

		tabViews = new TextView[] { firstTab, secondTab, thirdTab };
		tabViews[selectedTab].setSelected(true);
		tabBar.setTabNum(3);

		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), this);
		// After a restart, fragments come back from the fragment manager under the keys written by
		// onSaveInstanceState. Only one of repair or install is taken, repair first.
		if (savedInstanceState != null) {
			// Reuse the fragments restored by the fragment manager
			userFragment = (UserInfoFragment) getSupportFragmentManager()
					.getFragment(savedInstanceState, "userFrag");
			cameraFragment = (DetailCameraFragment) getSupportFragmentManager()
					.getFragment(savedInstanceState, "cameraFrag");

			Fragment fg = getSupportFragmentManager().getFragment(
					savedInstanceState, "repairFrag");
			if (fg != null)
				repairFragment = (RepairDetailFragment) fg;
			else {
				fg = getSupportFragmentManager().getFragment(
						savedInstanceState, "installFrag");
				if (fg != null)
					installFragment = (DetailInstallFragment) fg;
			}

		} else {
			userFragment = new UserInfoFragment();
			cameraFragment = new DetailCameraFragment();

			// Fresh start: repair orders (kind 2) get the repair form, all others the install
			// form.
			if (orderKind == 2)
				repairFragment = new RepairDetailFragment();
			else
				installFragment = new DetailInstallFragment();
		}

		// Adding order user, detail, camera fixes page indexes 0, 1, 2, which tabViews and onClick
		// rely on.
		pagerAdapter.addFragment(userFragment);
		if (installFragment != null)
			pagerAdapter.addFragment(installFragment);
		else
			pagerAdapter.addFragment(repairFragment);

		pagerAdapter.addFragment(cameraFragment);

		// With three pages, a limit of two lets the pager keep every page alive while another is
		// shown, so fragment input isn't lost when switching tabs.
		pager.setOffscreenPageLimit(2);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * posponed true (back press) broadcasts only if the sheet was newly marked read, and only
	 * once; false always broadcasts.
	 */
	final void refreshPanels(boolean posponed) {
		if (posponed) {

			if (needMarkRead) {
				needMarkRead = false;
				sendOrderStatusBroadcast();
			}
		} else {
			sendOrderStatusBroadcast();
		}
	}

	/**
	 * Fragments first copy their fields into workSheet, then the sheet is saved, so the stored row
	 * includes them. editing false skips photos, as submitFinishedOrder has already saved each
	 * photo.
	 */
	private void saveFragments(boolean editing) {
		if (repairFragment != null)
			repairFragment.fillWorkSheet(workSheet);
		if (installFragment != null)
			installFragment.saveSheet(workSheet);
		if (cameraFragment != null && editing)
			cameraFragment.savePhotos(workSheet);
		if (workSheet != null)
			workSheet.save();
	}

	/**
	 * synchronized because the worker thread calls it through handleMessage and onDestroy calls it
	 * on the main thread. releaseData true drops client and option, so a later requestLocation
	 * rebuilds them; false only stops the updates.
	 */
	private synchronized void stopLocation(boolean releaseData) {
		if (locationClient != null) {
			locationClient.stop();
			if (releaseData) {
				locationOption = null;
				locationClient = null;
			}
		}
	}

	/**
	 * The service gets only the order's FID under "fid".
	 */
	private void startUploadService(String fid) {
		Intent iService = new Intent(this, UploadOrderService.class);
		iService.putExtra("fid", fid);
		startService(iService);
	}

	/**
	 * Until the order is accepted, the pager is locked and tabs 2 and 3 are hidden and
	 * unclickable, so only the customer page is reachable. The accept panel offers accept and
	 * void.
	 */
	private void showAcceptPanel() {
		pager.setCanScoll(false);

		thirdTab.setVisibility(View.INVISIBLE);
		secondTab.setVisibility(View.INVISIBLE);
		thirdTab.setClickable(false);
		secondTab.setClickable(false);

		acceptView = acceptStub.inflate();
		TextView accept = (TextView) acceptView
				.findViewById(R.id.work_detail_accept);
		TextView invalid = (TextView) acceptView
				.findViewById(R.id.work_detail_invalid);

		accept.setOnClickListener(this);
		invalid.setOnClickListener(this);

	}

	/**
	 * Uses the delay date and time when a delay date is set, otherwise the pre-order pair. Deal
	 * state 14 (missing goods) never counts as overdue. A null or invalid date also returns false.
	 */
	private boolean isOrderOverdue() {
		// 延期时间优先
		boolean isOverdue = false;
		if (workSheet.getDealState() == 14)
			return false;
		String date = TextUtils.isEmpty(workSheet.getDelayDate()) ? workSheet
				.getPreOrderDate() : workSheet.getDelayDate();
		if (date != null && DateChecker.isValidDate(date)) {
			// 检查潜在时间
			String time = TextUtils.isEmpty(workSheet.getDelayTime()) ? workSheet
					.getPreOrderTime() : workSheet.getDelayTime();

			// Named periods become cutoffs: "上午" 11:00, "下午" 21:00, "中午" 13:00. For example, a
			// pre-order date with time "下午" is compared as that date at 21:00.
			if (time != null) {
				if (time.equals("上午"))
					time = "11:00";
				else if (time.equals("下午"))
					time = "21:00";
				else if (time.equals("中午"))
					time = "13:00";
			}

			if (time != null && DateChecker.isValidTime(time)) {
				if (DateUtils2.isPast(date + " " + time, "yyyy-MM-dd HH:mm"))
					isOverdue = true;
				else
					isOverdue = false;
			} else {
				if (DateUtils2.isPast(date, "yyyy-MM-dd"))
					isOverdue = true;
				else
					isOverdue = false;
			}
		}
		return isOverdue;
	}

	/**
	 * Also called after a successful accept, so it first re-enables the pager and tabs that
	 * showAcceptPanel disabled; the stub is inflated only the first time.
	 */
	private void showFinishPanel() {
		pager.setCanScoll(true);
		thirdTab.setVisibility(View.VISIBLE);
		secondTab.setVisibility(View.VISIBLE);
		thirdTab.setClickable(true);
		secondTab.setClickable(true);

		if (finishView == null) {
			finishView = finishStub.inflate();
			TextView beforeFinish = (TextView) finishView
					.findViewById(R.id.work_detail_beforefinish);
			TextView delayDate = (TextView) finishView
					.findViewById(R.id.work_detail_delay);

			TextView invalid = (TextView) finishView
					.findViewById(R.id.work_detail_cancel);
			TextView lackGood = (TextView) finishView
					.findViewById(R.id.work_detail_lce);

			beforeFinish.setOnClickListener(this);
			invalid.setOnClickListener(this);
			delayDate.setOnClickListener(this);
			// Install orders (kind 1) hide the missing-goods row, so only repair orders can reach
			// the work_detail_lce click.
			if (orderKind == 1) {
				findViewById(R.id.work_detail_lce_layout).setVisibility(View.GONE);
			} else {
				lackGood.setOnClickListener(this);
			}

		}

	}

	/**
	 * Sends OrderState "3" with the order FID, customer number and engineer phone, and null cancel
	 * reason and remark. acceptPending stays true until the state-update reply arrives.
	 */
	final void acceptOrder() {
		if (acceptPending) {
			return;
		}

		acceptPending = true;
		showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("FID", workSheet.getFID());
		params.put("pCodeNo", workSheet.getpCodeNo());
		params.put("EngineerMobile", loginUser.getTelNum());
		params.put("OrderState", "3");
		params.put("CancelBz", null);
		params.put("Remark", null);

		// 更新工单接受
		NetController.getInstance().updateWorkSheetStateChanged(params,
				mainHandler);
	}

	/**
	 * The finish only continues if the user presses the sure button, through the callback object.
	 */
	private void showFinishConfirm() {
		new TwoButtonDialog(this, "确定要完成工单吗?")
				.setSureListener(new FinishConfirmCallback(this)).show();
	}

	/**
	 * When the device gave no coordinates, the customer coordinates geocoded from the address
	 * (MSG_MAP_CUST_LNGLAT) are used instead. Only one prompt is shown per tap, because each
	 * dialog returns before the next check.
	 */
	final void uploadOrder() {
		if ((TextUtils.isEmpty(workSheet.getLat())
				|| TextUtils.isEmpty(workSheet.getLng()))
				&& !TextUtils.isEmpty(workSheet.getLng_Cust())
				&& !TextUtils.isEmpty(workSheet.getLat_Cust())) {
			// 使用user转换经纬度
			workSheet.setLng(workSheet.getLng_Cust());
			workSheet.setLat(workSheet.getLat_Cust());
		}

		if (TextUtils.isEmpty(workSheet.getLat())
				|| TextUtils.isEmpty(workSheet.getLng())) {
			new TwoButtonDialog(this, "未定位到您的位置,确定继续上传工单?")
					.setSureListener(new UnlocatedUploadCallback(this)).show();
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(this)) {
			new TwoButtonDialog(this,
					"您的网络不可用,确定继续上传工单?")
					.setSureListener(new OfflineUploadCallback(this)).show();
			return;
		}

		// Reached with coordinates set and the network available.
		submitFinishedOrder();
	}

	/**
	 * Needs at least one photo from the camera fragment; with none it only shows a toast and
	 * changes nothing.
	 */
	final void submitFinishedOrder() {
		ArrayList<Photo> photos = cameraFragment.getPhotos();
		int size = photos == null ? 0 : photos.size();
		Logger.log("KWorkDetailActivity beforeFinishOrderInfo  PhotoSize:"
				+ size);
		if (size > 0) {
			// Set before saving so onPause, triggered when the upload starts, skips saveFragments.
			finishing = true;
			leavingPage = true;
			workSheet.setPhotonum(size);

			// After sorting, the photo time comes from the last element; index size - 1 is valid
			// because size > 0 here.
			Collections.sort(photos, new PhotoComparator());

			// update customerId first
			String customerId = CustomNoResponse
					.getUserIdByCustomNo(workSheet.getpCodeNo());
			if (!TextUtils.isEmpty(customerId))
				workSheet.setUserId(customerId);

			String time = DateUtils2
					.formatMillis(String.valueOf(photos.get(
							size - 1).getTime()), "yyyy-MM-dd HH:mm");
			workSheet.setPhototime(time);
			for (Photo photo : photos) {
				photo.setOrderId(workSheet.getFID());
				photo.setLatitude(workSheet.getLat());
				photo.setLongtitue(workSheet.getLng());
				photo.setpCustomNo(workSheet.getpCodeNo());
				photo.setState(1);
				photo.setUserId(customerId);
				// Write to db
				photo.save();
			}
			Calendar cal = Calendar.getInstance();

			String endTime = DateUtils2.formatMillis(String.valueOf(cal.getTimeInMillis()),
					"yyyy-MM-dd HH:mm");
			workSheet.setMobFinishDate(endTime);
			// ////////////////////////////////////
			workSheet.setDealState(15);

			saveFragments(false);

			ToastUtil.showShortToast(this, "后台正在提交工单信息");
			startUploadService(workSheet.getFID());

			// The final step runs 120 ms later on the main handler, after the toast and the
			// service start.
			mainHandler.postDelayed(new DelayedFinishTask(this), 120);

		} else {
			ToastUtil.showShortToast(this, "请进行拍照");
		}
	}

	/**
	 * Runs on the worker thread. Client and options are built lazily: high accuracy, a fix every
	 * 10000 ms, bd09ll coordinates, address lookup and GPS on. An already running client is
	 * stopped and restarted.
	 */
	private synchronized void requestLocation() {
		Logger.log("WorkDetailActivity request Location ....");
		if (locationClient == null) {
			locationClient = new LocationClient(app);
			locationClient.registerLocationListener(this);
		}
		if (locationOption == null) {
			locationOption = new LocationClientOption();
			locationOption
					.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			locationOption.setScanSpan(10000);
			locationOption.setCoorType("bd09ll");
			locationOption.setIsNeedAddress(true);
			locationOption.setOpenGps(true);
			locationClient.setLocOption(locationOption);
		}

		if (locationClient.isStarted())
			locationClient.stop();
		locationClient.start();

	}

	public WorkSheet getWorkSheet() {
		return workSheet;
	}

	/**
	 * current and last are pager indexes into tabViews; only the two named tabs change state.
	 */
	public void setSelectedTab(int current, int last) {
		tabViews[current].setSelected(true);
		tabViews[last].setSelected(false);
	}

	/**
	 * Reverse-geocodes the fix's longitude and latitude with the app's location key, passing
	 * mainHandler for the reply.
	 */
	public void requestDetailAddress(BDLocation bdLoc) {
		NetController.getInstance().getDetailAddress(bdLoc.getLongitude(),
				bdLoc.getLatitude(), app.getLocationKey(), mainHandler);
	}

	public void requestKindType(String kindCode) {
		NetController.getInstance().getKindType(kindCode, mainHandler);
	}

	public int getOrderKind() {
		return orderKind;
	}

	/**
	 * Removing a queued start before sending stop keeps a pending start from restarting location
	 * after the stop. Dropping queued map-location messages stops fixes reaching the camera
	 * fragment after pause.
	 */
	public synchronized void stopLocationRequest() {
		try {
			if (workerHandler != null) {
				workerHandler.removeMessages(MSG_START_REQUEST__LOCATION);
				workerHandler.sendEmptyMessage(MSG_STOP_REQUEST__LOCATION);
			}

			if (mainHandler != null) {
				mainHandler.removeMessages(MSG_MAP_LOCATION);
			}

		} catch (Exception e) {
			Logger.log("sendStopLocationMsg exception :" + e.toString());
		}

	}

	/**
	 * Does nothing after onDestroy has cleared workerHandler.
	 */
	public synchronized void startLocationRequest() {
		try {
			if (workerHandler != null)
				workerHandler.sendEmptyMessage(MSG_START_REQUEST__LOCATION);
		} catch (Exception e) {
			Logger.log("sendRequstLocationMsg exception :" + e.toString());
		}
	}

	/**
	 * Runs for both handlers. Every message hides the loading dialog first, and none is handled
	 * once the activity is finishing. It always reports the message as handled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		boolean rc = true;
		Object obj = msg.obj;
		hideLoadingDialog();

		if (isFinishing())
			return rc;

		switch (msg.what) {
		case MSG_START_REQUEST__LOCATION:
			requestLocation();
			break;

		case MSG_STOP_REQUEST__LOCATION:
			stopLocation(false);
			break;

		case MSG_MAP_LOCATION: {
			if (cameraFragment != null) {
				cameraFragment.onLocationReceived((BDLocation) msg.obj);
			}
		}

			break;
		case MSG_ENABLE_LOCATION_POINTER: {
			if (cameraFragment != null) {
				cameraFragment.fadeOutHint();
			}
		}
			break;

		// Accept succeeded: the sheet is stored with app state 2, the accept panel is hidden, the
		// customer page shows "已受理", the finish panel replaces it and the list is notified.
		case MSG_UPDATE_WORKSHET_STATE:
			try {
				acceptPending = false;
				String msgText = "接单成功";

				workSheet.setAppState(2);
				workSheet.save();
				acceptView.setVisibility(View.GONE);
				if (userFragment != null) {
					userFragment.setAcceptState("已受理");
				}
				showFinishPanel();
				sendOrderStatusBroadcast();

				if (msgText != null) {
					ToastUtil.showShortToast(app, msgText);
				} else {
					if (!NetworkUtil.isNetworkAvailable(this)) {
						ToastUtil.showShortToast(app, getString(R.string.tip_no_network));
					} else {
						ToastUtil.showShortToast(app, "接单失败,请重试");
					}
				}
			} catch (Exception e) {
				Logger.log("WorkDetailActivity MSG_UPDATE_WORKSHET_STATE Exception :"
						+ e.toString());
			}
			break;

		// A String reply is first looked up as a known error id. Otherwise a string longer than 10
		// characters is parsed into a product type, saved as a KindTypeTab, and its kind row is
		// created when missing (newKind true).
		case MSG_PRODUCTS_RESULT: {
			KindTypeTab kt = null;
			boolean newKind = false;
			if (msg.obj != null && msg.obj instanceof String) {
				String source = (String) msg.obj;
				String errorMsg = GetProductError.getMsgById(source);
				if (errorMsg != null) {
					ToastUtil.showShortToast(app, errorMsg);
				} else {
					if (source.length() > 10) {
						KindTypeResponse ktr = JsonUtil.getInstance()
								.fromJson(source, KindTypeResponse.class);
						if (ktr != null) {
							kt = new KindTypeTab();
							kt.setTypeCode(ktr.getTypeCode());
							kt.setTypeName(ktr.getTypeName());
							kt.setBianMaERP(ktr.getBianMaERP());
							kt.setcClassType(ktr.getcClassType());
							kt.setCompanyCode(ktr.getCompanyCode());
							kt.setFitCost(ktr.getFitCost());
							kt.setKindCode(ktr.getKindCode());
							kt.setTypeCode(ktr.getTypeCode());
							kt.setTypeName(ktr.getTypeName());
							kt.setTypeUnit(ktr.getTypeUnit());
							kt.setVolumes(ktr.getVolumes());
							kt.save();

							KindCodeTab kct = KindCodeTab
									.findById(KindCodeTab.class,
											ktr.getKindCode());

							if (kct == null) {
								kct = new KindCodeTab();
								kct.setCompanyCode(ktr.getCompanyCode());
								kct.setKindCode(ktr.getKindCode());
								kct.setKindName(ktr.getKindName());
								kct.save();
								newKind = true;
							}
						}
					}
				}
			}

			// The loaded type goes to the install form if present, otherwise to the repair form.
			if (kt != null) {
				if (installFragment != null) {
					installFragment.refreshKind(kt, newKind);
				} else {
					if (repairFragment != null)
						repairFragment.onKindTypeLoaded(kt, newKind);
				}
			}

		}
			break;
		// The label keeps only the part of the address after the town, or after the district when
		// town is empty. For example, address "ABC" with town "B" gives "C". With no address,
		// district and town are joined. Any exception is logged.
		case MSG_NEW_ADDRESS: {
			try {
				AddressModel am = null;
				if (obj != null && obj instanceof String)
					am = JsonUtil.getInstance().fromJson((String) obj,
							AddressModel.class);

				if (am != null && cameraFragment != null) {
					String dist = am.getDist();
					String town = am.getTown();
					String addressStr = am.getAddress();
					if (addressStr != null) {
						if (!TextUtils.isEmpty(town)) {
							int index = addressStr.indexOf(town);
							String companyStr = addressStr.substring(index
									+ town.length());
							cameraFragment.setLatLngLabel(companyStr);
						} else {
							int index = addressStr.indexOf(dist);
							String companyStr = addressStr.substring(index
									+ dist.length());
							cameraFragment.setLatLngLabel(companyStr);
						}
					} else {
						cameraFragment.setLatLngLabel(dist + town);
					}
				}
			} catch (Exception e) {
				Logger.log("WorkDetail handle address exception "
						+ e.toString());
			}
		}
			break;

		// Searches the fee list for the entry whose customer number equals the sheet's. bNoFee
		// other than 1 clears the local no-fee flag and shows the finish confirm; 1 shows the
		// arrears toast.
		case MSG_CUSTOM_NO_RESPONSE: {
			askingCustomNo = false;
			if (obj != null && obj instanceof String) {
				ArrayList<CustomNoResponse> customList = JsonUtil.getInstance()
						.getCustomNoList((String) obj);
				int cm = customList == null ? 0 : customList.size();
				if (cm > 0) {
					for (CustomNoResponse customNo : customList) {
						if (workSheet.getpCodeNo().equals(
								customNo.getCustomCNO())) {
							if (customNo.getbNoFee() != 1) {
								CustomNoResponse.saveNoFeeByCustomNo(
										workSheet.getpCodeNo(), false);
								showFinishConfirm();
							} else {
								ToastUtil.showShortToast(app, "当前网点已欠费,请充值后重试");
							}
							// Returns at once so the arrears toast below is not shown as well.
							return true;
						}
					}
				}
			}
			// Reached when the payload is missing, the list is empty or no entry matches; each
			// case is treated as arrears.
			ToastUtil.showShortToast(app, "当前网点已欠费,请充值后重试");
		}
			break;

		// Stores the customer coordinates geocoded in onCreate; uploadOrder uses them when the
		// device has no fix. Parse errors are ignored.
		case MSG_MAP_CUST_LNGLAT: {
			try {
				CustLngLat ll = null;
				if (obj != null && obj instanceof String)
					ll = JsonUtil.getInstance().fromJson((String) obj,
							CustLngLat.class);
				if (ll != null) {
					workSheet.setLat_Cust(String.valueOf(ll.getLat()));
					workSheet.setLng_Cust(String.valueOf(ll.getLng()));
					workSheet.save();
				}
			} catch (Exception e) {

			}
		}
			break;
		default:
			break;
		}

		return rc;
	}

	/**
	 * Picks the photo slot set from the company code; it returns null when no code is set. Repair
	 * expects repairFragment to exist: "30" → REPAIR_SLOTS, "40" → with water tank, else
	 * maintenance. Install: engineer machine → SHORT_SLOTS; else an order type containing "网"
	 * picks the WITH_PROOF variant. For example, code "40" with such a type gives
	 * HOST_SLOTS_WITH_PROOF. Other codes give PRE_INSTALL_SLOTS.
	 */
	public PhotoRequirement[] getProductKinds() {
		PhotoRequirement[] kinds = null;
		if (orderKind == 2) {
			String kindCode = repairFragment.getCompanyCode();
			if (!TextUtils.isEmpty(kindCode)) {
				if ("30".equals(kindCode))
					kinds = PhotoSlotAdapter.REPAIR_SLOTS;
				else if ("40".equals(kindCode))
					kinds = PhotoSlotAdapter.REPAIR_SLOTS_WITH_WATER_TANK;
				else
					kinds = PhotoSlotAdapter.MAINTENANCE_SLOTS;
			}
		} else {
			String kindCode = null;
			if (installFragment != null) {
				kindCode = installFragment.getCompanyCode();
			}

			if (!TextUtils.isEmpty(kindCode)) {
				if (installFragment != null && installFragment.isEngineerMachine()) {
					kinds = PhotoSlotAdapter.SHORT_SLOTS;
				} else {
					boolean isNetwork = false;
					String orderType = workSheet.getOrderType();
					if (orderType != null && orderType.contains("网"))
						isNetwork = true;
					if ("30".equals(kindCode)) {
						if (isNetwork)
							kinds = PhotoSlotAdapter.INSTALL_SLOTS_WITH_PROOF;
						else
							kinds = PhotoSlotAdapter.INSTALL_SLOTS;
					} else if ("40".equals(kindCode)) {
						if (isNetwork)
							kinds = PhotoSlotAdapter.HOST_SLOTS_WITH_PROOF;
						else
							kinds = PhotoSlotAdapter.HOST_SLOTS;
					} else {
						kinds = PhotoSlotAdapter.PRE_INSTALL_SLOTS;
					}
				}
			}
		}

		return kinds;
	}

	/**
	 * Only RESULT_OK results are handled; cancelled child screens change nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Codes 3 (void, from the accept panel) and 4 (cancel, from the finish panel) both
			// remove the order locally: photo files and rows, service goods, then the sheet, then
			// the page closes.
			if (requestCode == 4 || requestCode == 3) {
				List<Photo> photos = Photo.getPhotosByOrderId(workSheet
						.getFID());
				int size = photos == null ? 0 : photos.size();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						Photo p = photos.get(i);
						if (!TextUtils.isEmpty(p.getPath())) {
							File pa = new File(p.getPath());
							if (pa != null && pa.exists())
								pa.delete();
						}
						p.delete();
					}
				}

				// 删除相关的配件
				ServiceGoods.deleteByFid(workSheet.getFID());
				// 删除本地的Order实例
				workSheet.delete();
				// 更新Order到list
				sendOrderStatusBroadcast();
				// Sends the JPush notification-received action titled with the NEW_MSG command, as
				// the delay and missing-goods branches also do.
				sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
						.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE,
								JPushResponse.NEW_MSG.getCMd()));
				this.finish();
			} else if (requestCode == 5) {
				// 请求延期申请
				String time = data.getStringExtra("newTime");
				String remark = data.getStringExtra("mark");
				String date = DateUtils2.formatMillis(time, "yyyy-MM-dd");
				String t = DateUtils2.formatMillis(time, "HH:mm");
				workSheet.setDelayDate(date);
				workSheet.setDelayTime(t);
				workSheet.setDelayRemark(remark);
				workSheet.save();
				if (userFragment != null)
					userFragment.showDelay(date, t, remark);
				sendOrderStatusBroadcast();
				sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
						.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE,
								JPushResponse.NEW_MSG.getCMd()));
			} else if (requestCode == 7) {
				// 缺货
				final String goodInfo = data.getAction();
				workSheet.setLackGoodInfo(goodInfo);
				workSheet.setDealState(14);
				workSheet.save();
				if (userFragment != null)
					userFragment.showLackGoodInfo(goodInfo);
				sendOrderStatusBroadcast();
				sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
						.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE,
								JPushResponse.NEW_MSG.getCMd()));
			} else if (requestCode == 6) {
				// 选择商品
				if (repairFragment != null)
					repairFragment.refreshGoods();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Saves every fragment including photos before leaving. If saving throws, the exception is
	 * only logged and super is not called, so the activity stays open.
	 */
	@Override
	public void onBackPressed() {
		try {
			leavingPage = true;
			saveFragments(true);
			refreshPanels(true);
			super.onBackPressed();
		} catch (Exception e) {
			Logger.log("WorkDetailActivity onBackPressed exception :"
					+ e.toString());
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.work_detail_title_user:
			if (pager.getCurrentItem() != 0)
				pager.setCurrentItem(0);
			break;
		case R.id.work_detail_title_installed:
			if (pager.getCurrentItem() != 1)
				pager.setCurrentItem(1);
			break;

		case R.id.work_detail_title_photo:
			if (pager.getCurrentItem() != 2)
				pager.setCurrentItem(2);
			break;

		case R.id.back_layout:
			onBackPressed();
			break;
		// Offline accept needs the user's confirmation first; the dialog callback carries it on.
		case R.id.work_detail_accept:
			// 接单
			if (!NetworkUtil.isNetworkAvailable(this)) {
				new TwoButtonDialog(this,
						"网络不可用,确定是否接受工单?")
						.setSureListener(new OfflineAcceptCallback(this))
						.show();
			} else {
				acceptOrder();
			}
			break;
		// type 1 and request code 3 void the order; onActivityResult deletes it on success.
		case R.id.work_detail_invalid: {
			// 工单作废
			leavingPage = true;
			Intent intent = new Intent(this, KInvalidJobActivity.class);
			intent.putExtra("order_Id", workSheet.getFID());
			intent.putExtra("kind", orderKind);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 3);

		}
			break;
		// Same screen with type 0 and request code 4; the result is handled like code 3.
		case R.id.work_detail_cancel: {
			leavingPage = true;
			Intent intent = new Intent(this, KInvalidJobActivity.class);
			intent.putExtra("kind", orderKind);
			intent.putExtra("order_Id", workSheet.getFID());
			intent.putExtra("type", 0);
			startActivityForResult(intent, 4);
		}
			break;
		// Rescheduling is refused once the current appointment has passed.
		case R.id.work_detail_delay: {
			// 改约
			if (isOrderOverdue()) {
				ToastUtil.showShortToast(this, "工单已超期,不能进行改约");
				return;
			}

			leavingPage = true;
			Intent intent = new Intent(this, KWorkOrderNewActivity.class);
			intent.putExtra("order_Id", workSheet.getFID());
			// The pickers start at the order's current appointment, the new one when it was moved.
			boolean moved = !TextUtils.isEmpty(workSheet.getDelayDate());
			intent.putExtra("order_date", moved ? workSheet.getDelayDate() : workSheet.getPreOrderDate());
			intent.putExtra("order_time", moved ? workSheet.getDelayTime() : workSheet.getPreOrderTime());
			startActivityForResult(intent, 5);

		}
			break;
		case R.id.work_detail_lce: {
			// 缺货
			if (repairFragment != null) {
				if (TextUtils.isEmpty(repairFragment.getKindCode())) {
					ToastUtil.showToast(app, "请到服务过程界面选择产品类别",
							3000);
					return;
				}
			}

			leavingPage = true;
			Intent iLack = new Intent(this, KLoseAccessoryActivity.class);
			iLack.putExtra("order_Id", workSheet.getFID());
			iLack.putExtra("kind_code", repairFragment.getKindCode());
			startActivityForResult(iLack, 7);
		}
			break;

		// Checks run in order install form, repair form, photos, and the first error message is
		// shown.
		case R.id.work_detail_beforefinish:
			// 完成工单
			String iMsg = null;
			if (installFragment != null)
				iMsg = installFragment.checkInputError();
			if (iMsg != null) {
				ToastUtil.showShortToast(this, iMsg);
				return;
			}

			iMsg = null;
			if (repairFragment != null)
				iMsg = repairFragment.validateInput();

			if (iMsg != null) {
				ToastUtil.showShortToast(this, iMsg);
				return;
			}

			iMsg = null;
			if (cameraFragment != null)
				iMsg = cameraFragment.validatePhotos();
			if (iMsg != null) {
				ToastUtil.showShortToast(this, iMsg);
				return;
			}

			// Install orders whose company code is set but is not "30" or "40" cannot finish
			// before the appointment day; the delay date is checked first, then the pre-order
			// date.
			if (orderKind == 1) {
				String companyCode = null;
				if (installFragment != null)
					companyCode = installFragment.getCompanyCode();

				if (!TextUtils.isEmpty(companyCode)) {
					if (!"30".equals(companyCode) && !"40".equals(companyCode)) {
						String date = workSheet.getPreOrderDate();
						String yuyueDate = workSheet.getDelayDate();
						boolean before = false;
						if (!TextUtils.isEmpty(yuyueDate)) {
							before = DateUtils2.isFuture(yuyueDate, "yyyy-MM-dd");
						} else if (!TextUtils.isEmpty(date)) {
							before = DateUtils2.isFuture(date, "yyyy-MM-dd");
						}

						if (before) {
							ToastUtil.showShortToast(this,
									"完单时间提前并不在当天,请改约后再试");
							return;
						}
					}
				}
			}

			// Blocks a second finish while an upload is under way or a fee query is pending.
			if (finishing) {
				Logger.log("WorkDetailActivity is finishing .....");
				return;
			}

			if (askingCustomNo) {
				Logger.log("WorkDetailActivity is askCustomNo .....");
				return;
			}

			// A locally flagged no-fee customer number is re-checked with the server before
			// confirming; the reply arrives as MSG_CUSTOM_NO_RESPONSE.
			if (CustomNoResponse.isNoFeeByCustomNo(workSheet.getpCodeNo())) {
				Logger.log("当前网点已经欠费,去后台查询是否欠费了 .....");
				askingCustomNo = true;
				NetController.getInstance().getCSutomNoInfo(
						loginUser.getTelNum(), mainHandler);
			} else {
				showFinishConfirm();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Closes at once when there is no logged-in user, no order id or no stored sheet. The steps
	 * that follow need all three.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.k_layout_work_detail);

		Logger.log("WorkDetailActivity onCreate bundle :" + savedInstanceState);

		loginUser = NetController.getInstance().getUser();
		if (loginUser == null) {
			Logger.log("WorkDetailActivity onCreate user is null ...");
			this.finish();
			return;
		}

		acceptPending = false;
		finishing = false;
		String orderId = getIntent().getStringExtra("order_id");

		if (orderId == null) {
			Logger.log("WorkDetailActivity onCreate orderId is null ...");
			this.finish();
			return;
		}

		workSheet = BaseBean.findById(WorkSheet.class, orderId);
		if (workSheet == null) {
			Logger.log("WorkDetailActivity onCreate orderSheet is null ...");
			this.finish();
			return;
		}

		// Listens for "order_status_changed" broadcasts until onDestroy unregisters the receiver.
		if (statusReceiver == null) {
			statusReceiver = new StatusReceiver(this);
			registerReceiver(statusReceiver, new IntentFilter(
					"order_status_changed"));
		} else {
			Logger.log("Receive is not null .....");
		}

		// The read flag is only changed in memory here; it is saved with the sheet the next time
		// saveFragments runs.
		if (!workSheet.isHasRead()) {
			needMarkRead = true;
			workSheet.setHasRead(true);
		}

		// orderKind and workState must be set before initViews and the panel choice below use
		// them.
		String kindStr = workSheet.getOrderType();
		if (kindStr != null && kindStr.equals("维修"))
			orderKind = 2;

		if (workSheet.getAppState() == 1)
			workState = 1;

		// Both handlers exist before any view or network call that might send messages to them.
		if (workerThread == null) {
			workerThread = new HandlerThread("WorkDetailActivity");
			workerThread.start();
		}
		if (workerHandler == null) {
			workerHandler = new Handler(workerThread.getLooper(), this);
		}

		if (mainHandler == null)
			mainHandler = new Handler(this);

		initViews(savedInstanceState);

		if (workState == 1) {
			showAcceptPanel();
		} else {
			showFinishPanel();
		}

		// Geocodes the customer address only when neither device nor customer coordinates are
		// stored.
		if (!TextUtils.isEmpty(workSheet.getyAddress())
				&& ((TextUtils.isEmpty(workSheet.getLng()) || TextUtils
						.isEmpty(workSheet.getLat())))
				&& ((TextUtils.isEmpty(workSheet.getLat_Cust()) || TextUtils
						.isEmpty(workSheet.getLng_Cust())))) {
			// 获取经纬度
			NetController.getInstance().getLatLngByAddress(
					workSheet.getyAddress(), mainHandler);
		}
	}

	/**
	 * Stops and releases location, then clears both handlers' queues before quitting the worker
	 * thread, so no queued message reaches a destroyed activity.
	 */
	@Override
    protected void onDestroy() {
        Logger.log("WorkDetailActiivty onDestory .....");
        stopLocation(true);
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
        tabViews = null;

        pagerAdapter = null;
        tabViews = null;

        cameraFragment = null;
        installFragment = null;
        repairFragment = null;
        pagerAdapter = null;
        workSheet = null;

        super.onDestroy();
        System.gc();
    }

	/**
	 * Location stops on every pause. Unless finishing, fragments are saved unless the user is
	 * leaving and every check passes; an absent fragment counts as passing.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopLocationRequest();

		if (!finishing) {
			boolean photoLoading = cameraFragment == null ? true : cameraFragment.isLoading();
			boolean userContacted = userFragment == null ? true : userFragment.isContacted();
			boolean installStored = installFragment == null ? true : installFragment.isSaved();
			boolean repairStored = repairFragment == null ? true : repairFragment.isSaved();

			if (photoLoading && userContacted && leavingPage && installStored && repairStored)
				return;

			saveFragments(true);
		}

	}

	/**
	 * Error fix types are logged and dropped. Good fixes are posted to the main handler only while
	 * the camera fragment exists and the activity isn't finishing.
	 */
	@Override
	public void onReceiveLocation(BDLocation bdLoc) {
		// Receive Location
		if (bdLoc == null) {
			Logger.log("WorkDetailActivity Map location location is null");
			return;
		}

		if (bdLoc.getLocType() == BDLocation.TypeOffLineLocationFail
				|| bdLoc.getLocType() == BDLocation.TypeNetWorkException
				|| bdLoc.getLocType() == BDLocation.TypeCriteriaException
				|| bdLoc.getLocType() == BDLocation.TypeOffLineLocationNetworkFail
				|| bdLoc.getLocType() == BDLocation.TypeServerError) {
			Logger.log("WorkDetailActivity Map location error ...");
		} else {
			if (cameraFragment != null) {
				if (!isFinishing() && mainHandler != null) {
					Message msg = new Message();
					msg.what = MSG_MAP_LOCATION;
					msg.obj = bdLoc;
					mainHandler.sendMessage(msg);
				}
			}
		}
	}

	private StatusReceiver statusReceiver = null;

	/**
	 * Coming back from a child screen re-enables finishing and the normal save on pause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		finishing = false;
		leavingPage = false;
	}

	/**
	 * Saves each added fragment under the keys initViews reads back after a restart.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		if (installFragment != null && installFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "installFrag",
					installFragment);
		if (repairFragment != null && repairFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "repairFrag",
					repairFragment);
		if (userFragment != null && userFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "userFrag",
					userFragment);
		if (cameraFragment != null && cameraFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "cameraFrag",
					cameraFragment);

		super.onSaveInstanceState(outState);
	}

}
