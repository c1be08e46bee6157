/*
 * Hosts a three-page tab screen (study home, job grid, profile) and routes almost every
 * asynchronous result through one Handler whose callback is this activity. Requests pass that
 * handler to NetController, and the results come back as integer message codes that handleMessage
 * dispatches on. Timers work the same way: message 7 re-logs in before the token expires, and
 * message 9 drives banner auto-scrolling. onCreate creates the handler, builds the views,
 * registers observers and receivers and posts delayed startup messages. onDestroy undoes those
 * registrations and drops every pending message before nulling the handler.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.CustomNoSelectDialog;
import com.meltelin.douhui.fragment.HomeFragment;
import com.meltelin.douhui.fragment.JobGridFragment;
import com.meltelin.douhui.fragment.ProfileFragment;
import com.meltelin.douhui.model.AppUpdateResopnse;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.HomePagePicture;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.upload.UploadOrderService;
import com.meltelin.douhui.util.AppUpdater;
import com.meltelin.douhui.util.DeviceUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.JobItemBean;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Implements Handler.Callback so that its own handleMessage processes both the messages it posts
 * itself and the results of requests it hands the handler to.
 */
public class MainActivity extends BaseFragActivity implements
		Handler.Callback, View.OnClickListener {

	private FragmentTabsAdapter pagerAdapter = null;
	private ViewPager viewPager = null;

	/**
	 * Tab labels in pager order (0 study, 1 job, 2 profile); switchTab indexes into this array, so
	 * both arguments must be 0 to 2.
	 */
	private TextView[] tabViews;
	private TextView departmentText;
	private ImageView msgEntryView;
	private TextView unreadBadge;
	
	/**
	 * Index of the visible page; onClick reads it to skip reselecting the current tab, and the
	 * banner branch (117) reads it to tell the fragment whether the study page is showing.
	 */
	int currentPage = 0;
	
	private ProfileFragment centerFragment = null;
	private HomeFragment studyFragment = null;
	JobGridFragment jobFragment;
	
	private boolean initialized = false;

	/**
	 * Created in onCreate and set to null in onDestroy; the request and schedule helpers check it
	 * for null, so calls made after destroy do nothing.
	 */
	Handler handler = null;

	/**
	 * Stays false until a 181 or 182 message reports success; while it is false, each
	 * module-config result (192) with network available requests all orders again.
	 */
	private boolean hasFetchedOrder = false;

	/**
	 * Registered both with the local broadcast manager and as a global receiver, and unregistered
	 * from both in onDestroy.
	 */
	BroadcastReceiver jobMessageReceiver = new JobMessageReceiver(this);
	
	private ConnectivityReceiver connectivityReceiver;
	
	private DeviceConflictReceiver accountReceiver;
	private LocalBroadcastManager localBroadcastManager2;
	
	private final ContentObserver contactsObserver  = new MainContentObserver(this, null);
	
	EMMessageListener chatMessageListener = new ChatMessageListener(this); 
	
	void switchTab(int from, int to){
		tabViews[from].setSelected(false);
		tabViews[to].setSelected(true);
	}

	/**
	 * The order in which fragments are added to the adapter fixes the page indices that onClick,
	 * currentPage and tabViews rely on.
	 */
	private void initViews(Bundle savedInstanceState) {
		RelativeLayout xueyuanTab = (RelativeLayout) findViewById(R.id.xueyuan_tab);
		RelativeLayout jobTab = (RelativeLayout) findViewById(R.id.job_center_tab);
		RelativeLayout userTab = (RelativeLayout) findViewById(R.id.personal_center_tab);
		departmentText = (TextView) findViewById(R.id.tv_company_name);
		departmentText.setOnClickListener(this);
		TextView xueyuanTabText = (TextView) xueyuanTab
				.findViewById(R.id.tab_text_xueyuan);
		TextView jobTabText = (TextView) jobTab
				.findViewById(R.id.tab_text_job);
		TextView userTabText = (TextView) userTab
				.findViewById(R.id.tab_text_center);
		unreadBadge = (TextView) findViewById(R.id.msg_unread_badge);
		tabViews = new TextView[] {xueyuanTabText,jobTabText,userTabText};
		xueyuanTabText.setSelected(true);
		
		xueyuanTab.setOnClickListener(this);
		jobTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
		msgEntryView = (ImageView) findViewById(R.id.msg_entry);
		msgEntryView.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.pager);

		// The bundle keys here must match the keys written in onSaveInstanceState.
		if (savedInstanceState != null) {
			studyFragment = (HomeFragment) this.getSupportFragmentManager()
					.getFragment(savedInstanceState, "xueyuanFragment");
			centerFragment = (ProfileFragment) this.getSupportFragmentManager()
					.getFragment(savedInstanceState, "centerFragment");
			jobFragment = (JobGridFragment) this
					.getSupportFragmentManager().getFragment(
							savedInstanceState, "jobFragment");
		} else {
			studyFragment = new HomeFragment();
			jobFragment = new JobGridFragment();
			centerFragment = new ProfileFragment();
		}

		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), getApplicationContext());
		pagerAdapter.addFragment(studyFragment);
		pagerAdapter.addFragment(jobFragment);
		pagerAdapter.addFragment(centerFragment);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 with three pages keeps every page retained, so the fragment references used
		// by handleMessage keep their views.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	/**
	 * Shows the count of unread messages for the current user; for example, three unread gives
	 * "3", and a null or empty list hides the badge.
	 */
	final void updateUnreadBadge() {
		List<JobMessage> list = JobMessage.getCurrentUserMsgsAndUnRead();
		if (list != null && !list.isEmpty()) {
			unreadBadge.setText(String.valueOf(list.size()));
			unreadBadge.setVisibility(View.VISIBLE);
		} else {
			unreadBadge.setText("");
			unreadBadge.setVisibility(View.GONE);
		}
	}

	/**
	 * A version such as "2.1.0" is sent as "2_1_0". The need-check flag is cleared before the
	 * request is sent, and it is left unchanged when the version cannot be read.
	 */
	final void checkAppUpdate() {
		String oldVersion = DeviceUtil.getAppVersion(this, getPackageName());
		if(oldVersion != null)
		{
			oldVersion = oldVersion.replace(".", "_");
			app.saveNeedCheckUpdate(false);
			NetController.getInstance().checkUpdate(oldVersion, handler);
		}
	}
	
	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public boolean handleMessage(Message msg) {
		int result = msg.arg1;
		Object obj = msg.obj;
		switch (msg.what) {
		// Token refresh timer: re-logs in with the stored phone number, password and user id.
		// Without a stored user it logs out; when offline it only records that a token fetch is
		// still needed.
		case 7:
			if (NetworkUtil.isNetworkAvailable(this)) {
				LoginUser user = NetController.getInstance().getUser();
				if (user != null) {
					NetController.getInstance().login(user.getTelNum(), user.getUserPwd(), 
							user.getUserId(), handler);
				} else {
					app.logout(app.getContext(), true);
				}
			}else{
				app.saveNeedGetNextExpire(true);
			}
			break;
		// Parses obj as an error first; a non-empty exception message means failure, otherwise it
		// parses a LoginUser. With a user it saves the token data and reschedules. With an error
		// it logs out and shows the message. With neither (no string, or nothing parsed) it only
		// clears the flag and reschedules.
		case 1:
		{
			String errorMsg = null;
			LoginUser loginUser;
			if(obj != null && obj instanceof String){
				String jsonstring = (String) obj;
				ErrorResponse error = JsonUtil.getInstance().fromJson(jsonstring, ErrorResponse.class);
				if(error != null && !TextUtils.isEmpty(error.getExceptionMessage())){
					errorMsg = error.getExceptionMessage();
					loginUser = null;
				}else{
					loginUser = JsonUtil.getInstance().fromJson(jsonstring, LoginUser.class);
				}
			}else{
				loginUser = null;
			}
			
			if(loginUser != null){
				// Carries the stored password over to the new user object so that the next
				// re-login in branch 7 can reuse it.
				loginUser.setUserPwd(NetController.getInstance().getUser().getUserPwd());
				NetController.getInstance().setUser(loginUser, true);
				app.saveLoginAccessToken(loginUser.getAccess_token());
				app.saveLoginExpire(loginUser.getExpires_in());
				app.saveLoginTokenType(loginUser.getToken_type());
				// The start time is stored in whole seconds; for example, 123456789 ms is saved as
				// "123456".
				app.saveLoginExpireStart(String.valueOf(Calendar.getInstance()
						.getTimeInMillis() / 1000));
				app.saveNeedGetNextExpire(false);
				scheduleTokenRefresh();
				// Asks for this phone number's custom-number records, passing the handler for the
				// result.
				NetController.getInstance().getCSutomNoInfo(loginUser.getTelNum(), handler);
			}else if(!TextUtils.isEmpty(errorMsg)){
				app.logout(app.getContext(), true);
				ToastUtil.showShortToast(app, errorMsg);
			}else{
				app.saveNeedGetNextExpire(false);
				scheduleTokenRefresh();
			}
			break;
		}
		// Syncs the stored custom-number records with the server list. "[]" deletes them all; a
		// list that parses to nothing changes nothing. For example, local {A,B} and server {B,C}
		// gives: A deleted, B saved with its local allowGate kept, C saved as new.
		case 154:
			if (obj != null && obj instanceof String) {
				String json = (String) obj;
				if (json != null && "[]".equals(json)) {//清除
					Logger.log("没有网点,需要删除所有网点信息");
					BaseBean.delteAllByBean(CustomNoResponse.class);
				}else{
					ArrayList<CustomNoResponse> customNos = JsonUtil
						.getInstance().getCustomNoList(json);
					int customNoSize = customNos == null ? 0 : customNos.size();
					if(customNoSize > 0){
						List<CustomNoResponse> customNoInfoList = BaseBean
								.find(CustomNoResponse.class);
						if (customNoInfoList != null && !customNoInfoList.isEmpty()) {
							//clear no exist items;
							for(CustomNoResponse t : customNoInfoList){
								boolean found = false;
								for(CustomNoResponse k : customNos){
										if(k.getUserId() == t.getUserId()){
											found = true;
											break;
										}
								}
								if(!found){
									t.delete();
								}
							}
							// Second pass: saves every server record, matching on user id so that
							// a locally held allowGate value replaces the server's.
							for(CustomNoResponse t : customNos){
								boolean found = false;
								for(CustomNoResponse k : customNoInfoList){
										if(t.getUserId() == k.getUserId()){
											//自己的权限不能被服务器覆盖了
											t.setAllowGate(k.getAllowGate());
											t.save();
											found = true;
											break;
										}
								}
								if(!found){
									t.save();
								}
							}
						}else{//新增
							for (CustomNoResponse bean : customNos) {
								bean.save();
							}
						}
					}
				}
			}
			break;
		// Posted 5 seconds after onCreate; fetches the latest messages only when a user exists and
		// the network is up.
		case 172:
			LoginUser user = NetController.getInstance().getUser();
			if (user != null && NetworkUtil.isNetworkAvailable(app)) {
				NetController.getInstance().getLatestMsg(user.getTelNum(), handler);
			}
			break;
		// Posted 4 seconds after onCreate; sets the push alias to the user's phone number unless
		// the tag is already recorded as saved, and aliasCallback receives the outcome.
		case 8:
			if(!app.isJpushTagSaved()){
				LoginUser joinUser = NetController.getInstance().getUser();
				if(joinUser != null){
					JPushInterface.setAliasAndTags(getApplicationContext(), joinUser.getTelNum(), null, aliasCallback);
				}
			}
			break;
		// Starts AppUpdater only when the response has both a download url and a new version
		// string; otherwise the response is only logged.
		case 10:
			AppUpdateResopnse appUpdate = null;
			if(obj != null && obj instanceof String){
				String jsonstring = (String) obj;
				appUpdate = JsonUtil.getInstance().fromJson(jsonstring, AppUpdateResopnse.class);
			}
			if(appUpdate != null){
				Logger.log("response url:" + appUpdate.getUrl());
				Logger.log("response newVersion:" + appUpdate.getNewVersion());
			}
			if (appUpdate != null
					&& !TextUtils.isEmpty(appUpdate.getUrl())
					&& !TextUtils.isEmpty(appUpdate.getNewVersion())) {
				new AppUpdater(app.getContext(), appUpdate);
			}
			break;
		// Banner auto-scroll tick: each tick scrolls once and reposts itself 6 seconds later,
		// until cancelRefresh removes the pending tick.
		case 9:
			if(studyFragment != null){
				studyFragment.autoScroll();
			}
			
			scheduleRefresh();
			break;
		case 11:
			if (jobFragment != null && jobFragment.hasItems()) {
				jobFragment.refreshGrid();
			}
			
			break;
		// Latest-studied courseware: the refresh indicator is stopped first; an error shows a
		// toast, and the break leaves the whole switch. The list is saved and shown only when arg1
		// is 1.
		case 79:
			if (studyFragment != null) {
				studyFragment.setRefreshing(false);
				
				if (obj != null && obj instanceof String) {
					String json = (String) obj;
					ErrorResponse error = JsonUtil.getInstance().fromJson(json,ErrorResponse.class);
					
					if (error != null && !TextUtils.isEmpty(error.getExceptionMessage())) {
						ToastUtil.showShortToast(app, "获取最近学习课程失败:" + error.getExceptionMessage());
						break;
					}
					
					ArrayList<Courseware> jobs = JsonUtil.getInstance().getCoursewareList(json);
					
					if(result == 1){
						studyFragment.saveCoursewareIds(jobs);
						studyFragment.showCourseware(jobs);
					}
				}
			}
			break;
		// Home page pictures: the flow matches branch 79, but on success the pending tick 9 is
		// cancelled before the banners are replaced. Any exception from showBanners is swallowed.
		case 117:
			if(studyFragment != null){
				studyFragment.setRefreshing(false);
				if (obj != null && obj instanceof String) {
					String json = (String) obj;
					ErrorResponse error = JsonUtil.getInstance().fromJson(json,ErrorResponse.class);
					
					if (error != null && !TextUtils.isEmpty(error.getExceptionMessage())) {
						ToastUtil.showShortToast(app, "获取首页图片失败:" + error.getExceptionMessage());
						break;
					}
					
					ArrayList<HomePagePicture> jobs = JsonUtil.getInstance().getHomePagePictureList(json);
					
					if(result == 1){
						cancelRefresh();
						try{
							studyFragment.showBanners(jobs, currentPage == 0);
						}catch(Exception e){
						}
					}
				}
			}
			break;
		// Module configuration, reached from a network result or from requestOrderList replaying
		// the cache with arg1 set to 1. A successful non-empty result is cached for that replay.
		// For example, mode types [1,2,1,3] give the study page two modules, the job page one, and
		// type 3 is dropped.
		case 192:
			String jsonString = "";
			List<JobItemBean> datas = null;
			if (obj != null && obj instanceof String) {
				jsonString = (String) obj;
				datas = JsonUtil.getInstance().getJobItemList(jsonString);
			}
			boolean hasExistMessageMode = false;
			// mode type 1 goes to the study page, mode type 2 to the job page
			List<JobItemBean> orderModes = null;
			List<JobItemBean> xueyuanOrders = null;
			if (result == 1 && datas != null && datas.size() > 0) {
				app.saveLastModuleCache(jsonString);
				
				for(JobItemBean mode : datas){
					// The chat module counts as present when any module's system name is
					// "message"; on a failed result this stays false and false is saved.
					if(!hasExistMessageMode && "message".equals(mode.getSystemName())){
						hasExistMessageMode = true;
					}
					if(mode.getModeType() == 2){
						if(xueyuanOrders == null){
							xueyuanOrders = new ArrayList<JobItemBean>();
						}
						xueyuanOrders.add(mode);
					}else if(mode.getModeType() == 1){
						if(orderModes == null){
							orderModes = new ArrayList<JobItemBean>();
						}
						orderModes.add(mode);
					}
				}
			}
			// On failure the refresh indicators stop but the existing lists stay. On success a
			// page with no modules of its type receives null.
			if(studyFragment != null){
				studyFragment.setRefreshing(false);
				if (result == 1) {
					studyFragment.showJobs(orderModes);
				}
			}
			if(jobFragment != null){
				jobFragment.stopRefresh();
				if (result == 1) {
					jobFragment.setJobs(xueyuanOrders);
				}
			}
			Logger.log("hasFetchOrder :"
					+ hasFetchedOrder + " hasExistMessageMode:" + hasExistMessageMode);
			app.saveHasChatMsgModule(hasExistMessageMode);
			
			// The order fetch repeats on every 192 result until a 181 or 182 success sets
			// hasFetchedOrder.
			if (NetworkUtil.isNetworkAvailable(app)) {
				LoginUser currentUser = NetController.getInstance().getUser();
				if (!hasFetchedOrder && currentUser != null
						&& !TextUtils.isEmpty(currentUser.getTelNum())) {
					NetController.getInstance().getAllOrders(currentUser.getTelNum(), handler);
				}
				// Logs into chat only when the message module exists and the chat client reports
				// no earlier login.
				if (hasExistMessageMode && currentUser != null && !EMClient.getInstance().isLoggedInBefore()) {
					HuanxinManager.getInstance().login(currentUser.getTelNum());
				}
			} else {
				ToastUtil.showShortToast(app, getString(R.string.net_disable));
			}
			break;
		// Either order result marks orders as fetched, but only when arg1 is 1.
		case 181:
		case 182:
			if(result == 1){
				hasFetchedOrder = true;
			}
			break;
		// obj is a comma-separated list of custom numbers; an empty one falls back to the stored
		// list. Each item starts its own allow-gate request, so "X,Y" sends two.
		case 171:
			String pcutomNos = (String)msg.obj;
			
			if (TextUtils.isEmpty(pcutomNos)) {
				pcutomNos = CustomNoResponse.getPCustomNoString();
			}
			
			if (!TextUtils.isEmpty(pcutomNos)) {
				Logger.log("MainActivity HandleMessage MSG_UPDATE_ENGINEER_GATE obj:" + pcutomNos);
				String[] items = pcutomNos.split(",");
				
				if (items != null && items.length > 0) {
					for(String item : items){
						NetController.getInstance().getEnginerAllowGate(item);
					}
				}
			}
			break;
		// Scheduled from onCreate; asks for dictionary entries above the locally stored maximum
		// fid, when online.
		case 170:
			if (NetworkUtil.isNetworkAvailable(app)) {
				// check version dictionary;
				NetController.getInstance().updateDbDictionary(app.getFidMaxDbDictionary());
			}
			break;
		// Result of an account switch. It is parsed like branch 1, and on success it also rebinds
		// the profile, updates the header and reloads modules, banners and courseware for the new
		// account. On failure it shows the server message, or the generic "switch account failed"
		// text.
		case 12:
			hideLoadingDialog();
			String errorMsg = null;
			LoginUser currentUser;
			if(obj != null && obj instanceof String){
				String jsonstring = (String) obj;
				ErrorResponse error = JsonUtil.getInstance().fromJson(jsonstring, ErrorResponse.class);
				if(error != null && !TextUtils.isEmpty(error.getExceptionMessage())){
					errorMsg = error.getExceptionMessage();
					currentUser = null;
				}else{
					currentUser = JsonUtil.getInstance().fromJson(jsonstring, LoginUser.class);
				}
			}else{
				currentUser = null;
			}
			
			if(currentUser != null){
				currentUser.setUserPwd(NetController.getInstance().getUser().getUserPwd());
				NetController.getInstance().setUser(currentUser, true);
				app.saveLoginAccessToken(currentUser.getAccess_token());
				app.saveLoginExpire(currentUser.getExpires_in());
				app.saveLoginTokenType(currentUser.getToken_type());
				app.saveLoginExpireStart(String.valueOf(Calendar.getInstance()
						.getTimeInMillis() / 1000));
				app.saveNeedGetNextExpire(false);// set has access token
				scheduleTokenRefresh();
				if(centerFragment != null){
					centerFragment.bindUser(currentUser, true);
				}
				
				refreshUserInfo();
				if (studyFragment != null) {
					// Both job lists are cleared before the new requests, so the previous
					// account's modules are not left on screen until the next 192 result arrives.
					studyFragment.showJobs(null);
				}
				if (jobFragment != null) {
					jobFragment.setJobs(null);
				}
				requestJobModuleConfig();
				requestHomePagePics();
				
				/**
				 * 清除
				 */
				app.setUserCache(null);
				requestLatestCourseware();
				
				CustomNoResponse.saveNoFeeByCustomNo(currentUser.getCustomCNo(), false);
			}else{
				if(!TextUtils.isEmpty(errorMsg)){
					ToastUtil.showShortToast(app, errorMsg);
				}else{
					ToastUtil.showShortToast(app, "切换账户失败");
				}
			}
			
			break;
		}

		// Returning true marks every message, including unknown codes, as handled.
		return true;
	}

	/**
	 * Sets companyId and the header text: the custom number, a space and the department, or the
	 * department alone when the custom number is empty; for example, "C01" and "Sales" give "C01
	 * Sales".
	 */
	private void refreshUserInfo(){
		LoginUser user = NetController.getInstance().getUser();
		if (user != null) {
			companyId = user.getCompanyId();
			String customCNo = user.getCustomCNo();
			String company = TextUtils.isEmpty(customCNo) ? user.getDepartmentName() : customCNo + " " + user.getDepartmentName();
			departmentText.setText(company);
		}
	}
	
	/**
	 * Uses the companyId from refreshUserInfo, so it must run after that has loaded a user; the
	 * result is posted to this activity's handler.
	 */
	public void requestHomePagePics(){
		NetController.getInstance().getHomePagePics(app.getLoginAccessToken(), companyId, handler);
	}
	
	public void requestLatestCourseware(){
		NetController.getInstance().getCoursewareLatestStudy(app.getLoginAccessToken(), handler);
	}
	
	public void requestJobModuleConfig(){
		NetController.getInstance().getJobModuleConfig(app.getLoginAccessToken(), handler);
	}
	
	/**
	 * Replays the cached module JSON as a successful 192 message, so both pages fill without a
	 * network call; it does nothing when there is no cache or the handler is gone.
	 */
	public void requestOrderList(){
		String appData = app.getLastModuleCache();
		if (!TextUtils.isEmpty(appData) && handler != null) {
			handler.sendMessage(handler.obtainMessage(192, 1, 1, appData));
		}
	}
	
	/**
	 * Removing before sending keeps at most one banner tick pending.
	 */
	public void scheduleRefresh(){
		if(handler != null){
			handler.removeMessages(9);
			handler.sendEmptyMessageDelayed(9, 6000);
		}
	}
	
	public void cancelRefresh(){
		if(handler != null){
			handler.removeMessages(9);
		}
	}
	
	/**
	 * Fires the re-login 600 seconds before expiry; for example, 7200 s remaining gives (7200 -
	 * 600) * 1000 = 6,600,000 ms. With 600 s or less remaining, including negative values, it
	 * fires after 100 ms. Removing the old message 7 first keeps a single timer.
	 */
	final void scheduleTokenRefresh(){
		long expire_period = app.getLoginRemainSeconds();
		if(handler != null){
			handler.removeMessages(7);
			if(expire_period > 600){
				handler.sendEmptyMessageDelayed(7, (expire_period - 600) * 1000);
			}else{
				handler.sendEmptyMessageDelayed(7, 100);
			}
		}
	}
	
	/**
	 * Runs the load task asynchronously with a reference to this activity.
	 */
	final void loadInitialData(){
		ContactsLoadTask2 loadUserInfoTask = new ContactsLoadTask2(this);
		loadUserInfoTask.execute();
	}
	
	public int getCompanyId(){
		return companyId;
	}
	
	/**
	 * Stays 0 until refreshUserInfo finds a user.
	 */
	private int companyId;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back moves the task to the background instead of finishing the activity, so the timers and
	 * receivers stay alive.
	 */
	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xueyuan_tab:
			if (currentPage != 0) {
				viewPager.setCurrentItem(0);
			}
			break;
		case R.id.job_center_tab:
			if(currentPage != 1){
				viewPager.setCurrentItem(1);
			}
			break;
		case R.id.personal_center_tab:
			if (currentPage != 2) {
				viewPager.setCurrentItem(2);
			}
			break;
		case R.id.msg_entry:
			Intent intent = new Intent(this, MyMsgListActivity.class);
			startActivity(intent);
			break;
		// The selector opens only when more than one custom-number record is stored; the listener
		// handles the chosen account.
		case R.id.tv_company_name:
			List<CustomNoResponse> customNoInfoList = BaseBean.find(CustomNoResponse.class);
			int customNoSize = customNoInfoList != null ? customNoInfoList.size() : 0;
			if(customNoSize > 1){
				CustomNoSelectDialog dialog = new CustomNoSelectDialog(this,
						customNoInfoList, new UserSwitchCheckListener(this));
				dialog.show();
			}
			break;
		}
	}

	/**
	 * The handler must exist before anything posts a message, and refreshUserInfo runs before
	 * requests that need companyId. Each registration here is paired with an unregister in
	 * onDestroy. The delayed startup messages are 8 at 4 s, 172 at 5 s and 170 at 7 to 11 s.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("MainActivity onCreated begin ...");
		setContentView(R.layout.activity_main);
		initialized = false;

		handler = new Handler(this);
		initViews(savedInstanceState);
		
		refreshUserInfo();
		loadInitialData();

		this.getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				false, contactsObserver);
		connectivityReceiver = new ConnectivityReceiver(this);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("action_need_token_fetch");
		registerReceiver(connectivityReceiver, filter);
		
		accountReceiver = new DeviceConflictReceiver(this);
		localBroadcastManager2 = LocalBroadcastManager.getInstance(app);
		IntentFilter logoutIntentFilter = new IntentFilter("action_account_removed");
		logoutIntentFilter.addAction("action_device_conflict");
		localBroadcastManager2.registerReceiver(accountReceiver, logoutIntentFilter);

		// When offline the update check is only flagged for later.
		if (NetworkUtil.isNetworkAvailable(this)) {
			checkAppUpdate();
		} else {
			app.saveNeedCheckUpdate(true);
		}
		Calendar c = Calendar.getInstance();
		// Records without an allow-gate value are sent straight to branch 171 with their custom
		// numbers.
		String cachedCustomNos = CustomNoResponse.getNoAllowGateCustomNos();
		if(!TextUtils.isEmpty(cachedCustomNos)){
			Message msg = new Message();
			msg.what = 171;
			msg.obj = cachedCustomNos;
			handler.sendMessage(msg);
		}
		EMClient.getInstance().chatManager().addMessageListener(chatMessageListener);
		// Starts the token timer from the remaining seconds already stored.
		scheduleTokenRefresh();
		handler.sendEmptyMessageDelayed(8, 4000);
		IntentFilter intentFilter = new IntentFilter("action_job_message_coming");
		LocalBroadcastManager.getInstance(app).registerReceiver(
				jobMessageReceiver, intentFilter);
		// order_status_changed is sent as a global broadcast
		registerReceiver(jobMessageReceiver, new IntentFilter("order_status_changed"));
		startService(new Intent(this, UploadOrderService.class));
		
		String localUpdateVersion = app.getTimeUpdateVersion();
		Logger.log("MainActivity getUpdateVersionOfDictionary :"
				+ localUpdateVersion);
		String currentVersion = DeviceUtil.getAppVersion(app,
				getPackageName());
		// The dictionary update is scheduled when the app version differs from the stored update
		// version or the last update was not today.
		if ((currentVersion == null || !currentVersion
				.equals(localUpdateVersion))
				|| !app.isSameDayOfUpdateDictionary(c.get(Calendar.YEAR),
						c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))) {
			// The delay is 7 to 11 seconds; for example, nextInt returning 3 gives 10,000 ms.
			handler.sendEmptyMessageDelayed(170,
					((7 + new Random().nextInt(5)) * 1000));
		}
		
		handler.sendEmptyMessageDelayed(172, 5000);
		
		NetController.getInstance().getUser();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMClient.getInstance().chatManager().removeMessageListener(chatMessageListener);
		this.getContentResolver().unregisterContentObserver(
				contactsObserver);
		unregisterReceiver(connectivityReceiver);
		connectivityReceiver = null;
		unregisterReceiver(jobMessageReceiver);
		LocalBroadcastManager.getInstance(app).unregisterReceiver(jobMessageReceiver);

		localBroadcastManager2.unregisterReceiver(accountReceiver);
		accountReceiver = null;
		localBroadcastManager2 = null;
		
		// Drops every pending message, including timer 7 and tick 9, before the handler is nulled,
		// so no callback reaches this destroyed activity.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		jobFragment = null;
		studyFragment = null;
		centerFragment = null;
		tabViews = null;
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Recounts unread messages each time the screen returns, so messages read on another screen
	 * update the badge.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateUnreadBadge();
	}

	/**
	 * Only fragments currently added are stored, under the keys initViews reads back; super is
	 * called after them.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (jobFragment != null && jobFragment.isAdded()) {
			getSupportFragmentManager().putFragment(outState, "jobFragment",
					jobFragment);
		}
		if (studyFragment != null && studyFragment.isAdded()) {
			getSupportFragmentManager().putFragment(outState,
					"xueyuanFragment", studyFragment);
		}
		if (centerFragment != null && centerFragment.isAdded()) {
			getSupportFragmentManager().putFragment(outState,
					"centerFragment", centerFragment);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Receives the push alias result requested in branch 8; it is built with the activity, before
	 * onCreate runs.
	 */
	private final TagAliasCallback aliasCallback = new JpushTagAliasCallback(this);
	
}
