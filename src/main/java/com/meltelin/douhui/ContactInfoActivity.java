/*
 * Shows one contact, chosen by the string and flag extras, as a header and a ViewPager. The header
 * holds the name, the last character of the name as an initial, a colour picked from that
 * character and an avatar. The pager always has a detail page, plus a call log page when the
 * contact is not the logged-in user. If the number extra is empty, the screen closes before
 * anything else is set up. requestReload shows a loading view and posts MSG_LOAD_DATA to a worker
 * HandlerThread. The main handler's MSG_LOAD_DATA case hides the loading view and asks the call
 * log fragment to load. When a detail fragment reports a changed avatar for someone else's
 * contact, finish returns RESULT_OK to the caller.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.fragment.CallLogFragment;
import com.meltelin.douhui.fragment.ContactDetailFragment;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ViewFlyHelper;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

public class ContactInfoActivity extends BaseFragActivity implements
		Handler.Callback, View.OnClickListener {

	private final static String TAG = "ContactInfoActivity";

	public final static String KEY_CONTACT_TYPE = "key_contact_type";

	public final static String KEY_NAME = "key_name";

	public final static String KEY_NUMBER = "key_number";
	
	public final static String KEY_PUBLIC_TEL = "key_public_tel";
	
	/**
	 * When true, the pager opens on the call log page instead of the detail page; it is forced
	 * false for the logged-in user.
	 */
	private final static String KEY_NEED_INIT_CALLLOG = "need_init_calllog";

	private final static int MSG_LOAD_DATA = 0;

	boolean needInitCallLog = false;
	private LinearLayout backLayout = null;

	private TextView nameView = null;

	private TextView nameInitial = null;

	View indicatorBar = null;

	private ContactHeadLayout headLayout = null;

	private ImageView headImage = null;

	private ViewPager viewPager = null;

	Button detailTabButton = null;

	Button logTabButton = null;

	/**
	 * Index of the shown pager page: 0 is details and 1 is the call log; tab clicks do nothing
	 * when the tapped tab is already this index.
	 */
	int currentTab = 0;

	int screenWidth = 0;

	/**
	 * Width handed to ViewFlyHelper when the indicator bar slides under a tab button.
	 */
	int tabWidth = 0;

	private int contactType = 0;

	private String contactName = null;

	String contactNumber = null;
	
	private boolean publicTel = true;

	private FragmentTabsAdapter pagerAdapter = null;

	private HandlerThread workerThread = null;

	/**
	 * Built on the thread that runs onCreate, so messages sent to it are handled by handleMessage
	 * on the UI thread.
	 */
	Handler mainHandler = null;

	/**
	 * Bound to workerThread's looper with ContactInfoSyncCallback, so its messages are handled off
	 * the UI thread.
	 */
	private Handler workerHandler = null;

	/**
	 * The detail page fragment; finish asks it whether the avatar was changed.
	 */
	private ContactDetailFragment modifyTracker = null;

	private CallLogFragment callLogLoader;

	// true when the shown contact is the logged-in user
	private boolean isSelf = false;

	@Override
	public void finish() {
		// The logged-in user's own screen never reports a result, even if its avatar changed.
		if (!isSelf && modifyTracker != null && modifyTracker.isAvatarChanged()) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_info);
		// The display width is reused as the avatar size when the logged-in user views their own
		// entry.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		initViews();
		Intent intent = getIntent();
		contactType = intent.getIntExtra(KEY_CONTACT_TYPE, 0);
		needInitCallLog = intent.getBooleanExtra(KEY_NEED_INIT_CALLLOG, false);
		contactName = intent.getStringExtra(KEY_NAME);
		contactNumber = intent.getStringExtra(KEY_NUMBER);
		publicTel = intent.getBooleanExtra(KEY_PUBLIC_TEL, true); 
		Logger.log(TAG + " onCreate contactNumber :" + contactNumber
				+ " type :" + contactType);
		// This return happens before the thread and handlers exist, which is why onDestroy checks
		// each one for null.
		if (TextUtils.isEmpty(contactNumber)) {
			finish();
			return;
		}
		workerThread = new HandlerThread("ContactInfoThread");
		workerThread.start();
		mainHandler = new Handler(this);
		workerHandler = new Handler(workerThread.getLooper(),
				new ContactInfoSyncCallback(this));

		// The initial is the last character of the name, so "Li Na" shows "a"; a null or empty
		// name shows "#".
		int nameLength = contactName == null ? 0 : contactName.length();
		if (nameLength > 0) {
			nameInitial.setText(contactName.substring(nameLength - 1,
					nameLength));
		} else {
			nameInitial.setText("#");
		}
		LoginUser loginUser = NetController.getInstance().getUser();
		// Requires a logged-in user from NetController; the comparison is an exact string match on
		// the phone number.
		isSelf = contactNumber.equals(loginUser.getTelNum());
		if (TextUtils.isEmpty(contactName)) {
			setDisplayName(getString(R.string.cs_empty_name));
			// With no name, the colour index comes from an empty string, so every unnamed contact
			// gets the same colour.
			headLayout.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(""));
		} else {
			String showInitial = contactName.substring(
					contactName.length() - 1, contactName.length());
			headLayout.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(showInitial));
			setDisplayName(contactName);
		}
		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(),
				this);

		// Fragment order fixes the page indexes: details are added first (page 0), and the call
		// log, when present, second (page 1).
		modifyTracker = new ContactDetailFragment();
		pagerAdapter.addFragment(modifyTracker);
		// For the logged-in user, the tab row and indicator are hidden, leaving a single page, and
		// the name and avatar come from the login record instead of the extras.
		if (isSelf) {
			needInitCallLog = false;
			setDisplayName(loginUser.getRealName());
			findViewById(R.id.contact_info_tab_layout).setVisibility(
					View.INVISIBLE);
			indicatorBar.setVisibility(View.INVISIBLE);
			ImageController.loadHeadImage(loginUser.getUserAvaterPath(),
					headImage, screenWidth);
		} else {
			callLogLoader = new CallLogFragment();
			pagerAdapter.addFragment(callLogLoader);
			// The avatar is looked up by number in HuanxinManager; if no contact is found, only
			// the coloured head layout is shown.
			loadContactAvatar(HuanxinManager.getInstance()
					.findContact(contactNumber));
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ContactInfoPageChangeListener(
				this));
		// When the screen opens on the call log page, a global layout listener on the log tab
		// button runs after layout, once the button has been measured.
		if (needInitCallLog) {
			viewPager.setCurrentItem(1);
			logTabButton.getViewTreeObserver().addOnGlobalLayoutListener(
					new ContactInfoIndicatorLayoutListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Quitting the thread and removing pending messages from both handlers stops any queued
		// MSG_LOAD_DATA from running after the activity is gone.
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}
		if (workerHandler != null) {
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null;
		}
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
			mainHandler = null;
		}
		pagerAdapter = null;
		callLogLoader = null;
		super.onDestroy();
		System.gc();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.contact_head_back_btn);
		nameView = (TextView) findViewById(R.id.contact_info_name_txv);
		headLayout = (ContactHeadLayout) findViewById(R.id.heaedlogo_default);
		headImage = (ImageView) findViewById(R.id.heaedlogo_pic);
		nameInitial = (TextView) findViewById(R.id.name_letter_initial);
		detailTabButton = (Button) findViewById(R.id.contact_info_indicator_detail);
		logTabButton = (Button) findViewById(R.id.contact_info_indicator_log);
		indicatorBar = findViewById(R.id.mine_host_tab_img);
		viewPager = (ViewPager) findViewById(R.id.contact_info_page);

		backLayout.setOnClickListener(this);
		logTabButton.setOnClickListener(this);
		detailTabButton.setOnClickListener(this);
		final ViewTreeObserver viewTreeObserver = indicatorBar
				.getViewTreeObserver();

		// The avatar layout listener is attached to the indicator bar's tree observer, so it runs
		// only after the views have been laid out.
		viewTreeObserver
				.addOnGlobalLayoutListener(new ContactInfoAvatarLayoutListener(
						this));
	}

	public int getContactType() {
		return contactType;
	}

	public void loadContactAvatar(CompanyContacts contact) {
		if (contact != null) {
			// Other contacts' avatars use a fixed dimension resource, unlike the screen width used
			// for the user's own avatar.
			int avatarSize = (int) getResources().getDimensionPixelSize(
					R.dimen.head_htu_width_55);
			ImageController.loadHeadImage(contact.getAvater(),headImage,avatarSize);
		}
	}

	public void setDisplayName(String name) {
		nameView.setText(name);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public boolean isSelf() {
		return isSelf;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any other message id is ignored; returning false lets the Handler also pass the message
		// to its own handleMessage.
		switch (msg.what) {
		case MSG_LOAD_DATA:
			hideLoadingDialog();
			callLogLoader.loadCallLogs();
			break;
		}
		return false;
	}

	public boolean isPublicTel() {
		return publicTel;
	}

	/**
	 * Call this from the UI thread, since showLoading touches views. workerHandler is only
	 * non-null after onCreate passes the empty-number check and before onDestroy runs.
	 */
	public void requestReload() {
		showLoading();
		workerHandler.sendEmptyMessage(MSG_LOAD_DATA);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_head_back_btn:
			finish();
			break;
		case R.id.contact_info_indicator_detail:
			Logger.log(TAG + " onClick R.id.contact_info_indicator_detail");
			// When the tab changes, the pager moves first, then the indicator bar is animated
			// under the tapped button.
			if (currentTab != 0) {
				Logger.log(TAG + " onClick R.id.contact_info_indicator_detail");
				viewPager.setCurrentItem(0);
				ViewFlyHelper.getInstance().animateToView(indicatorBar,
						detailTabButton, null, tabWidth);
			}
			break;
		case R.id.contact_info_indicator_log:
			if (currentTab != 1) {
				viewPager.setCurrentItem(1);
				ViewFlyHelper.getInstance().animateToView(indicatorBar,
						logTabButton, null, tabWidth);
			}
			break;
		}
	}
}
