/*
 * Shows one courseware, identified by the "extra_courseware_id" intent extra, in a non-swipeable
 * pager with an info page at index 0 and a content page at index 1. The courseware field starts
 * from the object cached under "courseware" and is replaced when the detail request answers;
 * sharing, the download button and downloadCourseware all read it. Network calls go through
 * NetController with this activity's Handler, so every reply lands in handleMessage, sorted by
 * msg.what: 85 for detail, 86 for a comment, and 82 and 83 for shelter changes. The header opens a
 * menu for commenting, company contact and sharing to QQ or WeChat.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.menu.listener.OnMenuItemClickListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.BottomMenuDialog;
import com.meltelin.douhui.dialog.ShareDialog;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.download.DownLoadService;
import com.meltelin.douhui.fragment.CoursewareDetailContentFragment;
import com.meltelin.douhui.fragment.CoursewareInfoFragment;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.ImageBytes;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.Pager.NoScrollPagerView;

/**
 * 课件详情界面
 * 
 */
public class CourseWareDetailActivity extends BaseFragActivity implements
		Handler.Callback, View.OnClickListener, OnMenuItemClickListener, IUiListener {

	private LinearLayout bottomLayout;

	private NoScrollPagerView viewPager;
	private FragmentTabsAdapter pagerAdapter;

	private CoursewareInfoFragment summaryFragment = null;

	private CoursewareDetailContentFragment contentFragment = null;

	private RelativeLayout groupTab;

	private TextView summaryTab;

	private TextView contentTab;
	/**
	 * Sent with every NetController request and passed on to the company contact screen and the
	 * download service.
	 */
	String coursewareId;
	/**
	 * Created in onCreate only after the id check, so it stays null if the activity finishes
	 * early; onDestroy clears it and sets it to null.
	 */
	Handler handler = null;
	/**
	 * May stay null when nothing was cached and the detail request fails; onMenuItemClick and
	 * downloadCourseware return early in that case.
	 */
	private Courseware courseware = null;
	private Tencent mTencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courseware_detail);
		this.setTitleText(getString(R.string.title_CourseWareDetailActivity));
		this.setBackClickListener(this);
		coursewareId = this.getIntent().getStringExtra("extra_courseware_id");
		Logger.log("CourseWareDetailActivity coursewareId :" + coursewareId);
		// Without an id there is nothing to load, so the activity finishes before any view or
		// handler is set up.
		if (TextUtils.isEmpty(coursewareId)) {
			finish();
			return;
		}
		handler = new Handler(this);
		bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bottom);
		viewPager = (NoScrollPagerView) this.findViewById(R.id.tab_pager);
		// Swiping is off, so pages change only through switchPage, which the tab clicks in onClick
		// call.
		viewPager.setCanScoll(false);
		findViewById(R.id.rl_message).setVisibility(View.GONE);

		groupTab = (RelativeLayout) this.findViewById(R.id.rl_group);
		summaryTab = (TextView) this.findViewById(R.id.tv_group);
		summaryTab.setText(getString(R.string.tab_info));

		contentTab = (TextView) this.findViewById(R.id.tv_all);
		contentTab.setText(getString(R.string.tab_content));
		contentTab.setOnClickListener(this);
		groupTab.setOnClickListener(this);
		summaryTab.setSelected(true);

		// Reads back the fragments written by onSaveInstanceState; any that are missing are
		// created just below, so both fields are non-null after these steps.
		if (savedInstanceState != null) {
			summaryFragment = (CoursewareInfoFragment) this
					.getSupportFragmentManager().getFragment(savedInstanceState,
							"summaryFrag");
			contentFragment = (CoursewareDetailContentFragment) this
					.getSupportFragmentManager().getFragment(savedInstanceState,
							"contentFrag");
		}

		if (summaryFragment == null)
			summaryFragment = new CoursewareInfoFragment();
		if (contentFragment == null)
			contentFragment = new CoursewareDetailContentFragment();

		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(),
				this);
		// Page 0 is summaryFragment and page 1 contentFragment, as onClick and updateTabSelection
		// treat them.
		pagerAdapter.addFragment(summaryFragment);
		pagerAdapter.addFragment(contentFragment);
		viewPager.setAdapter(pagerAdapter);
		// Keeps the tab highlight in line with the page shown, including after switchPage.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				updateTabSelection(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		contactHead = (ContactHeadLayout) this.findViewById(R.id.rl_search);
		contactHead.setOnClickListener(this);
		contactHead.setBackgroupColor(getResources().getColor(R.color.grays));

		// Shows a cached copy at once, such as the one CoursewareDownloadActivity.openCourseware
		// stores, before the server copy arrives.
		courseware = (Courseware) CacheUtil.get("courseware", true);
		updateDownloadButton(courseware, null);

		// The fetch is posted 100 ms later instead of running inline, and only when a network is
		// available; with no network the cached courseware is all the page gets.
		if (NetworkUtil.isNetworkAvailable(app)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					showLoading();
					NetController.getInstance().getCoursewareDetail(
							app.getLoginAccessToken(), coursewareId, handler);
				}
			}, 100);
		}

		// QQ分享
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	}

	/**
	 * Index 0 selects the info tab and 1 the content tab; other indexes change nothing.
	 */
	private void updateTabSelection(int index) {
		switch (index) {
		case 0:
			if (!summaryTab.isSelected()) {
				summaryTab.setSelected(true);
				contentTab.setSelected(false);
			}
			break;
		case 1:
			if (!contentTab.isSelected()) {
				contentTab.setSelected(true);
				summaryTab.setSelected(false);
			}
			break;
		}
	}

	/**
	 * The rl_search header; a click opens a BottomMenuDialog whose item clicks come back to
	 * onMenuItemClick.
	 */
	private ContactHeadLayout contactHead;

	/**
	 * 
	 * 菜单及分享的点击事件
	 * 
	 * @param id
	 */
	@Override
	public void onMenuItemClick(int id) {
		// Request code 1 ties the comment screen's result to the branch in onActivityResult that
		// publishes the comment.
		if (id == R.id.rl_comment) {// 评论
			Intent intent = new Intent(this, CommentPublishActivity.class);
			this.startActivityForResult(intent, 1);
		} else if (id == R.id.rl_company) {// 企业联系方式
			Intent intent = new Intent(this, CompanyContactActivity.class);
			intent.putExtra("extra_courseware_id", this.coursewareId);
			this.startActivity(intent);
		} else if (id == R.id.rl_share) { // 分享
			new ShareDialog(this).setShareListener(this).show();
		} else if (courseware == null) {// 课件信息尚未加载
			// Comment, company contact and the share dialog work without data, but the share
			// targets below need the loaded courseware and are ignored until it exists.
			return;
		} else if (id == R.id.iv_qq) {// QQ好友
			shareToQQ();
		} else if (id == R.id.iv_wechat) {// 微信好友
			// Content type 8 is shared to WeChat as a file or link and type 6 as a video; any
			// other type sends nothing.
			if (courseware.getContentType() == 8) {
				shareFileToWeChat(SendMessageToWX.Req.WXSceneSession);
			} else if (courseware.getContentType() == 6) {
				shareVideoToWeChat(SendMessageToWX.Req.WXSceneSession);
			}
		} else if (id == R.id.iv_wechat_friend) { // 微信朋友圈
			if (courseware.getContentType() == 8) {
				shareFileToWeChat(SendMessageToWX.Req.WXSceneTimeline);
			} else if (courseware.getContentType() == 6) {
				shareVideoToWeChat(SendMessageToWX.Req.WXSceneTimeline);
			}
		}
	}

	/**
	 * Sends the title, summary, course content link and cover image to the QQ SDK with this
	 * activity as the listener, so the outcome arrives in onComplete, onCancel or onError once
	 * onActivityResult forwards request code 10103.
	 */
	private void shareToQQ() {

		Bundle b = new Bundle();

		b.putInt("req_type", 1);
		b.putString("title", courseware.getTitle());
		b.putString("summary", courseware.getSummary());
		b.putString("targetUrl", courseware.getCourseContent());
		b.putString("imageUrl", courseware.getCoverUrl());
		b.putString("appName", this.getString(R.string.app_name) + "YOUR_QQ_APP_ID");
		mTencent.shareToQQ(this, b, this);

	}

	private void shareFileToWeChat(int scene) {
		String filePath = this.contentFragment.getDownloadedFilePath(courseware);
		WXMediaMessage msg;
		// Falls back to a webpage link to the course content when no downloaded file exists or
		// when scene is 1, the timeline value. As a result only chat shares of a downloaded file
		// attach the file itself.
		if (TextUtils.isEmpty(filePath) || scene == 1) {
			WXWebpageObject innerObj = new WXWebpageObject();
			innerObj.webpageUrl = courseware.getCourseContent();
			msg = new WXMediaMessage(innerObj);
		} else {
			WXFileObject innerObj = new WXFileObject();
			innerObj.filePath = filePath;
			msg = new WXMediaMessage(innerObj);
		}

		msg.title = courseware.getTitle();
		msg.description = courseware.getSummary();
		// The thumbnail is the bundled default_image scaled to 200 by 200; the full-size bitmap is
		// recycled right after scaling because only the scaled copy is used.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_image);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
		bmp.recycle();
		msg.thumbData = ImageBytes.toPngBytes(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds keeps each request's transaction tag distinct, and the
		// prefix names the kind of share.
		req.transaction = "file" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		app.getWxApi().sendReq(req);
	}

	private void shareVideoToWeChat(int scene) {

		// 初始化一个WXVideoObject，填写url
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = courseware.getCourseContent();

		// 用 WXVideoObject 初始化一个 WXMediaMessage 对象
		WXMediaMessage msg = new WXMediaMessage(video);
		msg.title = courseware.getTitle();
		msg.description = courseware.getSummary();
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_image);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
		bmp.recycle();
		msg.thumbData = ImageBytes.toPngBytes(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "video" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		app.getWxApi().sendReq(req);
	}

	public Courseware getCourseware() {
		return courseware;
	}

	/**
	 * Does nothing for a null courseware or content type 3, which is never downloaded. Otherwise
	 * it asks contentFragment for the local file. With no file, the right button gets this
	 * activity as its listener, so a tap reaches the right_button branch of onClick; with a file,
	 * the listener is removed and the label reads 已下载.
	 */
	public void updateDownloadButton(Courseware c, String info) {
		if (c != null && c.getContentType() != 3) {
			String coursewarePath = this.contentFragment
					.getDownloadedFilePath(c);
			if (TextUtils.isEmpty(coursewarePath)) {
				setRightClickListener(this);
				if (TextUtils.isEmpty(info)) {
					setRightText(info);
				} else
					setRightText("下载");
			} else {
				setRightClickListener(null);
				setRightText("已下载");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Tab ids map to pages: tv_all shows the content page 1 and rl_group shows the info page
		// 0.
		if (v.getId() == R.id.tv_all) {// 课件内容
			switchPage(1);
		} else if (v.getId() == R.id.rl_group) {// 详细信息
			switchPage(0);
		} else if (v.getId() == R.id.rl_search) {
			new BottomMenuDialog(this).setListener(this).setCancelVisible(true)
					.show();
		} else if (v.getId() == R.id.back_layout) {
			finish();
		} else if (v.getId() == R.id.right_button) {
			// A download needs a network. On a connection other than Wi-Fi the user must first
			// confirm in a dialog whose listener receives this activity; on Wi-Fi
			// downloadCourseware starts at once.
			if (!NetworkUtil.isNetworkAvailable(app)) {
				ToastUtil.showShortToast(app,
						getString(R.string.toast_error_no_connection));
				return;
			}
			if (!NetworkUtil.isWifiConnected(app)) {
				new TwoButtonDialog(this, "你当前正在使用数据流量进行下载,是否继续?")
						.setSureListener(
								new CourseWareDetailConfirmListener(this))
						.show();
				return;
			}
			downloadCourseware();
		}
	}

	public void switchPage(int page) {
		this.viewPager.setCurrentItem(page, true);
	}

	/**
	 * Shows the loading dialog and asks the server to add this courseware to the shelter;
	 * handleMessage treats what 82 as the reply to an add.
	 */
	public void addToShelter() {
		showLoading();
		NetController.getInstance().addCoursewareToShelter(
				app.getLoginAccessToken(), coursewareId, handler);
	}

	/**
	 * The removal counterpart of addToShelter; handleMessage treats what 83 as its reply.
	 */
	public void removeFromShelter() {
		showLoading();
		NetController.getInstance().offCoursewareFromShelter(
				app.getLoginAccessToken(), coursewareId, handler);
	}

	public void refreshDetail() {
		NetController.getInstance().getCoursewareDetail(app.getLoginAccessToken(),
				coursewareId, handler);
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;
		// Every reply hides the loading dialog and unbinds the info page first; the success paths
		// below bind it again.
		hideLoadingDialog();
		summaryFragment.bindCourseware(null);
		try {
			if (msg.what == 85) {// 加载课件信息
				// A string body that parses to an ErrorResponse with an exception type is a
				// failure, and any other string is read as the Courseware. If the body is not a
				// string, the courseware already held is bound again.
				if (obj != null && obj instanceof String) {
					String response = (String) obj;
					ErrorResponse eobj = JsonUtil.getInstance().fromJson(
							response, ErrorResponse.class);
					if (eobj != null && eobj.getExceptionType() != null) {
						ToastUtil.showShortToast(app, "获取分类数据失败:"
								+ eobj.getExceptionMessage());
						return true;
					} else {
						courseware = JsonUtil.getInstance().fromJson(response,
								Courseware.class);
					}
				}
				if (courseware != null) {
					summaryFragment.bindCourseware(courseware);
					updateDownloadButton(courseware, "已下载");
					courseware.save();
					return true;
				}
			} else if (msg.what == 86) {// 评论发布
				if (obj != null && obj instanceof String) {
					String response = (String) obj;
					// Boolean.valueOf is true only for the text "true" in any letter case, so a
					// body such as "TRUE" counts as success and anything else goes on to the error
					// parse.
					if (response != null && Boolean.valueOf(response)) {
						ToastUtil.showShortToast(app, "评论发布成功");
						// After a successful comment the detail is fetched again without a loading
						// dialog, and the result arrives through the what 85 branch.
						NetController.getInstance().getCoursewareDetail(
								app.getLoginAccessToken(), coursewareId, handler);
						return true;
					}
					ErrorResponse eobj = JsonUtil.getInstance().fromJson(
							response, ErrorResponse.class);
					if (eobj != null && eobj.getExceptionType() != null) {
						ToastUtil.showShortToast(app,
								"发布评论失败:" + eobj.getExceptionMessage());
						return true;
					}
				}
			} else if (msg.what == 82
					|| msg.what == 83) {// 课件上架或者下架

				if (obj != null && obj instanceof String) {
					String response = (String) obj;
					if (response != null && Boolean.valueOf(response)) {
						ToastUtil.showShortToast(app,
								msg.what == 82 ? "课件上架成功"
										: "课件下架成功");
						if (courseware != null) {
							// An add (82) marks the courseware as in my course and a removal (83)
							// clears the mark, before the info page is refreshed.
							courseware.setInMyCourse(msg.what == 82);
							summaryFragment.refreshMyCourseState(courseware);
						}
						return true;
					}
					ErrorResponse eobj = JsonUtil.getInstance().fromJson(
							response, ErrorResponse.class);
					if (eobj != null && eobj.getExceptionType() != null) {
						ToastUtil.showShortToast(app, "获取分类数据失败:"
								+ eobj.getExceptionMessage());
						return true;
					}
				}
			}

			// Reached when no branch returned: an unknown what, a non-string body, or a body that
			// is neither true nor an error. The toast depends on whether a network is up.
			if (NetworkUtil.isNetworkAvailable(app))
				ToastUtil.showShortToast(app, "访问超时");
			else
				ToastUtil.showShortToast(app,
						getString(R.string.toast_error_no_connection));

		} catch (Exception e) {
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// In landscape the first back press only turns the screen back to portrait; a back press
		// made in portrait closes the activity.
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
		} else {
			super.onBackPressed();
		}
	}

	// Save Fragment's State
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both fragments are saved under the keys that onCreate reads back, so a restored activity
		// reuses them.
		if (outState != null) {
			this.getSupportFragmentManager().putFragment(outState,
					"summaryFrag", summaryFragment);
			this.getSupportFragmentManager().putFragment(outState,
					"contentFrag", contentFragment);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * 下载课件，内容类型为3的课件不下载
	 */
	final void downloadCourseware() {

		if (this.courseware == null
				|| this.courseware.getContentType() == 3)
			return;
		String url = courseware.getCourseContent();
		if (TextUtils.isEmpty(url))
			return;

		// Strips the viewer prefix so the service gets the direct file path; for example
		// host/FileViewer/viewer?pdfurl=/files/a.pdf becomes host/files/a.pdf.
		url = url.replace("FileViewer/viewer?pdfurl=/", "");
		Logger.log("remote path :" + url);
		Intent i = new Intent(this, DownLoadService.class);
		i.putExtra("extra_courseware_id", coursewareId);
		i.putExtra("extra_url_path", url);
		this.startService(i);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Dropping all pending callbacks keeps the delayed detail fetch and any queued replies
			// from running after destruction.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {// 如果结果码相等
			if (requestCode == 1) {
				// The comment text comes back as the intent action and the score as a float that
				// is truncated to int, so 4.5 is sent as 4. An empty text publishes nothing.
				String title = data.getAction();
				float score = data.getFloatExtra("extra_score", 0.0f);
				Logger.log("score :" + score);
				if (!TextUtils.isEmpty(title)) {
					showLoading();
					NetController.getInstance().publishCoursewareComment(
							app.getLoginAccessToken(), coursewareId, title, (int) score, handler);
				}
			} else if (requestCode == 10103
					&& mTencent != null)
				Tencent.onActivityResultData(requestCode, resultCode, data,
						this);
		}

	}

	@Override
	public void onCancel() {
		ToastUtil.showShortToast(app, "取消QQ分享");
	}

	@Override
	public void onComplete(Object arg0) {
		ToastUtil.showShortToast(app, "QQ分享成功");
	}

	@Override
	public void onError(UiError arg0) {
		ToastUtil.showShortToast(app, "QQ分享出错了");

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait shows the bottom bar, the root layout from the base class and the header; any
		// other orientation hides all three so the content fills the screen.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			bottomLayout.setVisibility(View.VISIBLE);
			rootLayout.setVisibility(View.VISIBLE);
			contactHead.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
			rootLayout.setVisibility(View.GONE);
			contactHead.setVisibility(View.GONE);
		}
	}
}
