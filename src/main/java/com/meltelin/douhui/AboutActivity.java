/*
 * Shows the installed app version and a list of rows that open web pages, a sharing screen, or an
 * update check. The update check strips the dots from the version name, sends it through
 * NetController with this activity's Handler, and handleMessage turns the reply into either an
 * AppUpdater dialog or a toast. The handler and any AppUpdater exist only from onCreate to
 * onDestroy. onDestroy dismisses the dialog and removes queued messages before releasing the
 * handler.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.AppUpdateResopnse;
import com.meltelin.douhui.util.AppUpdater;
import com.meltelin.douhui.util.DeviceUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

public class AboutActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private TextView versionView = null;
	private Handler handler = null;
	private AppUpdater updateDialog = null;

	@Override
	public boolean handleMessage(Message msg) {
		// A reply that arrives after finish() is consumed with true, so no toast or dialog opens
		// on a closing screen.
		if (isFinishing()) {
			return true;
		}
		boolean handled = false;
		switch (msg.what) {

		// Only what 10 is acted on; obj must be a JSON String, and anything else leaves
		// updateResponse null.
		case 10:
			Object updateMsg = msg.obj;
			hideLoadingDialog();
			AppUpdateResopnse updateResponse = null;
			if (updateMsg != null && updateMsg instanceof String) {
				String value = (String) updateMsg;
				updateResponse = JsonUtil.getInstance().fromJson(value,
						AppUpdateResopnse.class);
			}
			if (updateResponse != null) {
				Logger.log("response url:" + updateResponse.getUrl());
				Logger.log("response newVersion:"
						+ updateResponse.getNewVersion());
			}
			// A missing URL or missing new version counts as no update; current network
			// availability picks between the up-to-date toast and the connection-failure toast.
			if (updateResponse == null
					|| TextUtils.isEmpty(updateResponse.getUrl())
					|| TextUtils.isEmpty(updateResponse.getNewVersion())) {
				if (NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showShortToast(this, "当前已是最新版本");
				} else {
					ToastUtil.showShortToast(this,
							getString(R.string.connect_failure_toast));
				}
				break;
			}

			// Kept in a field so onDestroy can dismiss its dialog.
			updateDialog = new AppUpdater(this, updateResponse);
			break;
		default:
			break;
		}
		// handled stays false on every path, so the Handler's own handleMessage also runs after
		// this callback.
		return handled;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after super.onBackPressed so the closing screen uses the slide-right exit
		// animation instead of the default.
		overridePendingTransition(0, R.anim.activity_slide_right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.branch:
			// Dots become underscores before sending, e.g. 1.2.3 is sent as 1_2_3; a null version
			// skips the check and shows no loading dialog.
			String version = DeviceUtil.getAppVersion(this, getPackageName());
			if(null!=version){
				String current = version.replace(".", "_");
				Logger.log("AboutActivity current version :" + current);
				
				// The what 10 branch of handleMessage is what hides this loading dialog again.
				showLoadingDialog();
				NetController.getInstance().checkUpdate(current, handler);
			}
			
			break;
		case R.id.credential:
			// Each web-page row passes its title and page address under extra_title and extra_url,
			// then slides in from the left.
			Intent intent = new Intent(this, CommWebViewActivity.class);
			intent.putExtra("extra_title",
					getString(R.string.credential));
			intent.putExtra("extra_url",
					"http://app.example/h5/credtel.html");
			startActivity(intent);
			overridePendingTransition(R.anim.activity_slide_left_in, R.anim.slide_left_out);
			break;
		case R.id.policy:
			intent = new Intent(this, CommWebViewActivity.class);
			intent.putExtra("extra_title",
					getString(R.string.policy));
			intent.putExtra("extra_url", "file:///android_asset/douhuipolicy.html");
			startActivity(intent);
			overridePendingTransition(R.anim.activity_slide_left_in, R.anim.slide_left_out);
			break;
		case R.id.service:
			intent = new Intent(this, CommWebViewActivity.class);
			intent.putExtra("extra_title",
					getString(R.string.service));
			intent.putExtra("extra_url", "file:///android_asset/douhuiservice.html");
			startActivity(intent);
			overridePendingTransition(R.anim.activity_slide_left_in, R.anim.slide_left_out);
			break;
		case R.id.share:
			startActivity(new Intent(this, QrcodeActiviy.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		setTitleText(getString(R.string.about));
		setBackClickListener(this);

		initViews();
		// Created before any click can reach checkUpdate, which is given this handler.
		handler = new Handler(this);

		String label = getString(R.string.version);
		String version = DeviceUtil.getAppVersion(this, getPackageName());
		// The label string is followed directly by the version name, with no separator.
		versionView.setText(label + version);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateDialog != null) {
			updateDialog.dismissDialog();
			updateDialog = null;
		}
		// Queued messages are removed before the handler is nulled; handleMessage also checks
		// isFinishing for replies delivered during teardown.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		// This activity is the click listener for five rows, and onClick dispatches on their view
		// ids.
		versionView = (TextView) findViewById(R.id.version);
		findViewById(R.id.credential).setOnClickListener(this);
		findViewById(R.id.branch).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.service).setOnClickListener(this);
		findViewById(R.id.policy).setOnClickListener(this);
	}

}
