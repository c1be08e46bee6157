/*
 * Starts a phone call for the number passed in the launching intent, then closes itself. onCreate
 * checks that NetController holds a logged-in user and that the "number" extra is non-empty, hands
 * the number to the system with ACTION_CALL and finishes; if either check fails it finishes at
 * once. handleMessage also takes a call-request result (what 7), reads its JSON body as an error
 * or as a MakeCallModel, and on failure either closes with the message or shows a lazily inflated
 * button panel. What 1 steps an arrow animation, and onDestroy drops any pending handler messages.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.MakeCallModel;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;

public class CallActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private TelephonyManager telephonyManager = null;
	private ViewStub buttonStub = null;
	private View buttonPanel = null;

	private Button closeButton = null;
	private Button redialButton = null;
	private LinearLayout dialLayout = null;
	private ContactHeadLayout contactHead = null;
	private Button callButton = null;
	private TextView statusText = null;
	private TextView numberText = null;
	private TextView titleText = null;
	private ImageView animationImage = null;
	private ImageView avatarImage = null;

	/**
	 * onCreate replaces this with the intent's "number" extra, which may be null; a null or empty
	 * value makes onCreate finish.
	 */
	String phoneNumber = "13000000000";
	private String contactName = null;
	private Handler animationHandler = null;
	private int frameIndex = 0;
	/**
	 * Stepped by handleMessage case 1; a frameIndex of -1 stands for the blank step between
	 * cycles.
	 */
	private int[] animationFrames = new int[] { R.drawable.arrow_right_white,
			R.drawable.arrow_right_two_white, R.drawable.arrow_right_three_white, };
	LoginUser loginUser = null;

	boolean isReady = false;

	PhoneStateListener phoneListener = new CallStateListener(this);

	/**
	 * A ViewStub can be inflated only once, so the null check keeps later calls on the same panel
	 * and its listeners.
	 */
	private void showButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = buttonStub.inflate();
			closeButton = (Button) buttonPanel.findViewById(R.id.close_button);
			redialButton = (Button) buttonPanel
					.findViewById(R.id.redial_button);
			dialLayout = (LinearLayout) buttonPanel
					.findViewById(R.id.cellular_answer);
			dialLayout.setOnClickListener(this);
			redialButton.setOnClickListener(this);
			closeButton.setOnClickListener(this);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Once finishing, results and animation ticks are swallowed; returning true tells the
		// Handler the message is handled.
		if (isFinishing())
			return true;

		String description = null;
		boolean result = false;

		switch (msg.what) {
		// 呼叫请求的返回结果
		case 7:
			// An arg1 of 1 starts as success, but a JSON body carrying an exception type overrides
			// it below.
			result = msg.arg1 == 1;
			Object resultObject = msg.obj;
			if (resultObject != null && resultObject instanceof String) {
				String resultContent = (String) resultObject;
				ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(
						resultContent, ErrorResponse.class);
				if (errorResponse != null
						&& !TextUtils.isEmpty(errorResponse.getExceptionType())) {
					description = errorResponse.getExceptionMessage();
					result = false;
					// A user that no longer exists is logged out, and the method returns before
					// any other failure handling.
					if (errorResponse.isNotExistUser()) {
						app.logout(this, true);
						ToastUtil.showShortToast(this, description);
						return true;
					}
				} else {
					// Without an exception type, the same body is read as a MakeCallModel; its
					// caller number is saved on the user and pushed back to NetController.
					MakeCallModel makeCall = JsonUtil.getInstance().fromJson(
							resultContent, MakeCallModel.class);
					if (makeCall != null) {
						loginUser.setTransformTel(makeCall.DispalyCallerTel);
						NetController.getInstance().setUser(loginUser, true);
					}
				}
			}

			if (result) {
				ToastUtil.showShortToast(app,
						"\u7535\u8bdd\u8bf7\u6c42\u53d1\u9001\u6210\u529f,\u6b63\u5728\u7b49\u5f85\u547c\u53eb");
			} else {
				// Failure with a message toasts it and closes; failure without one keeps the
				// screen open with the button panel, adding a network-error toast only when the
				// network is down.
				if (!TextUtils.isEmpty(description)) {
					ToastUtil.showShortToast(this, description);
					finish();
				} else {
					if (!NetworkUtil.isNetworkAvailable(app)) {
						ToastUtil.showShortToast(this,
								getString(R.string.network_error));
						showButtonPanel();
					} else {
						showButtonPanel();
					}
				}
			}

			break;
		// 循环切换动画帧
		case 1:
			// Starting from 0, ticks show frames 1 and 2, then clear the image and set -1, so the
			// next tick shows frame 0: the sequence is 1, 2, blank, 0, 1, 2, blank, and so on.
			if (frameIndex < animationFrames.length - 1) {
				int index = ++frameIndex % 3;
				animationImage.setImageResource(animationFrames[index]);
			} else {
				animationImage.setImageDrawable(null);
				frameIndex = -1;
			}
			// Reposts itself every 400 ms, so the loop runs until onDestroy removes the pending
			// message.
			animationHandler.sendEmptyMessageDelayed(1, 400L);
			break;
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.redial_button:
			// The new instance repeats the user and number checks and places the call again; this
			// one closes.
			Intent nextDial = new Intent(this, CallActivity.class);
			nextDial.putExtra("name", contactName);
			nextDial.putExtra("number", phoneNumber);
			startActivity(nextDial);
			finish();
			break;
		case R.id.cellular_answer: {
			// ACTION_DIAL only opens the system dialer with the number filled in; the user still
			// presses call there.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(intent);
			finish();
		}
			break;
		case R.id.cancel_btn:
		case R.id.close_button: {
			finish();
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loginUser = NetController.getInstance().getUser();
		if (loginUser == null) {
			Logger.log("CallActivity onCreate find User null...");
			finish();
		} else {
			phoneNumber = getIntent().getStringExtra("number");
			contactName = getIntent().getStringExtra("name");

			Logger.log("CallActivity onCreate num :" + phoneNumber + " name:"
					+ contactName);

			if (TextUtils.isEmpty(phoneNumber)) {
				finish();
			} else {
				setContentView(R.layout.call_new);
				
				// ACTION_CALL places the call at once and needs the CALL_PHONE permission;
				// finishing right after means this screen does not stay behind the call.
				Intent intent = new Intent(Intent.ACTION_CALL);
	            intent.setData(Uri.parse("tel:" + phoneNumber));
	            startActivity(intent);
	            finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (animationHandler != null) {
			animationHandler.removeCallbacksAndMessages(null);
			animationHandler = null;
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
	}

}
