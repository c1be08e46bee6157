/*
 * Collects a phone number, requests an SMS verification code for it, and checks the code the user
 * types before moving on. The top-right button drives a two-step flow keyed on sendState. The
 * first valid tap starts a 60-second countdown and sends the request through NetController with
 * this activity's Handler. The reply comes back to handleMessage, which stores the code on success
 * or resets the form on failure. A later tap compares the typed code with the stored one and, on a
 * match, opens password reset or registration depending on smsType; the same Handler also carries
 * the countdown ticks.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.KeyboardUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

public class SendSmsCodeActivity extends BaseActivity   implements Handler.Callback ,View.OnClickListener{
	private RelativeLayout codeLayout = null;
	EditText  phoneInput = null;
	private EditText  codeInput = null;
	private TextView countdownText = null;
	private Button sendButton = null;
	ImageView clearButton = null;
	private Handler handler = null;
	private int sendState = 0; // 0:未发送验证码 1:已发送验证码
	private int smsType = 1; // 1:重置密码 2:注册
	/**
	 * Seconds left. handleMessage shows the value and then decrements it once per tick, so it runs
	 * from 60 down to -1, and onClick treats any value at or below 0 as timed out.
	 */
	private int countdown = 60;
	/**
	 * Screen bounds of the two inputs. Each is measured on the first touch that needs it and then
	 * reused by onTouchEvent; onDestroy clears them.
	 */
	private Rect phoneRect = null;
	private Rect codeRect = null;
	/**
	 * Code returned by a successful send reply, with double quotes removed. The entered code must
	 * equal it exactly.
	 */
	private String sentCode = null;
	/**
	 * Returns the screen to its pre-send state: cancels pending countdown ticks (message 0),
	 * restores 60 seconds, empties and hides the code field, restores the send button and lets the
	 * number be edited again. Called on send failure and on timeout.
	 */
	private void  resetCountdown(){
		if(handler != null){
			handler.removeMessages(0);
		}
		countdown = 60;
		sendState = 0;
		codeInput.setText("");
		codeLayout.setVisibility(View.GONE);
		sendButton.setText(getString(R.string.string_send_code));
		sendButton.setBackgroundResource(R.drawable.a_btn_send_code_bg);
		countdownText.setText(String.valueOf(countdown) + "S");
		phoneInput.setFocusable(true);
		phoneInput.setFocusableInTouchMode(true);
		phoneInput.setClickable(true);
	}
	/**
	 * Handles both the send reply and the countdown ticks on the Handler's thread, and returns
	 * true for every message.
	 */
	@SuppressWarnings("static-access")
	@Override
	public boolean handleMessage(Message message) {
		// 4 和 22 是发送验证码请求的结果,其余消息用于倒计时
		if (message.what == 4
				|| message.what == 22) {
			Object obj = message.obj;
			boolean bSuccess = false;
			String msg = null;
			if (obj != null) {
				if ( obj instanceof String) {
					String resultStr = (String)obj;
					// A reply counts as success when it is a String that does not parse into an
					// ErrorResponse with a non-empty exception type. A null or non-String object
					// counts as failure.
					ErrorResponse error = JsonUtil.getInstance().fromJson(resultStr, ErrorResponse.class);
					if(error == null || TextUtils.isEmpty(error.getExceptionType())){
						bSuccess = true;
						sentCode = ((String)obj).replace("\"", "");
					}else{
						msg = error.getExceptionMessage();
					}
				}
			}
			if (bSuccess) {
				// 发送短信成功
				ToastUtil.showShortToast(SendSmsCodeActivity.this, "验证码发送成功");
				sendButton.setTextColor(getResources().getColor(R.color.app_main_color));
				// Once the code is sent, the number is locked so it cannot differ from the one the
				// code went to; resetCountdown unlocks it.
				phoneInput.setFocusable(false);
				phoneInput.setClickable(false);	
			} else {
				// The failure reason is shown in this priority: no network, then the server's
				// message, then a generic text. The form then resets.
				if(!NetworkUtil.isNetworkAvailable(app)){
					ToastUtil.showShortToast(SendSmsCodeActivity.this,
							getString(R.string.string_tip_no_network));
				}else if(!TextUtils.isEmpty(msg)){
					ToastUtil.showShortToast(SendSmsCodeActivity.this, msg);
				}else{
					ToastUtil.showShortToast(SendSmsCodeActivity.this, "验证码发送失败");
				}
				resetCountdown();
			}
		} else {
			// For example, the first tick shows 60S and leaves 59. After 0S is shown the value is
			// -1, and the ticks stop rescheduling.
			if(countdown > -1){
				countdownText.setText(String.valueOf(countdown--) + "S");
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		}
		return true;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_top_right:
		{
			String tel = phoneInput.getText().toString().trim();
			String code = codeInput.getText().toString().trim();
			int length = tel == null ? 0 : tel.length();
			if (TextUtils.isEmpty(tel)) {
				ToastUtil.showShortToast(SendSmsCodeActivity.this, "请输入号码");
			}else if(length != 11){
				ToastUtil.showShortToast(SendSmsCodeActivity.this,
						"您输入的号码不合法");
			}else if (sendState == 0){
				if(!NetworkUtil.isNetworkAvailable(this)){
					ToastUtil.showShortToast(SendSmsCodeActivity.this,
							"请检查网络是否连接");
					return;
				}
					// The state flips and the countdown starts before the request is made, so a
					// second tap cannot send again while the reply is pending. A failed reply
					// reverts this through resetCountdown.
					sendState = 1;
					codeLayout.setVisibility(View.VISIBLE);
					sendButton.setText(getString(R.string.string_next));
					handler.sendEmptyMessage(0);
					if(smsType == 1){
						NetController.getInstance().verifyCode(tel, handler);
					}else{
						NetController.getInstance().verifyCodeForRegister(tel, handler);
					}
				}else if(TextUtils.isEmpty(code)){
					// With an empty code and time left, the user is just prompted. Once the
					// countdown has reached 0, the form is reset so a new code can be requested.
					if(countdown > 0){
						ToastUtil.showShortToast(SendSmsCodeActivity.this,
								"请输入验证码");
					}else{
						ToastUtil.showShortToast(SendSmsCodeActivity.this,
								"已超时,请重新获取");
						resetCountdown();
					}
				}else{
					Logger.log("SmsCode checked");
					// sentCode stays null until a successful reply arrives, so no entry matches
					// before then.
					if(code.equals(sentCode)){
						if(smsType == 1){
							Intent intent = new Intent(this, PasswdResetActivity.class);
							// The number is handed on under a different extra key for each target
							// activity.
							intent.putExtra("key_number", tel);
							startActivity(intent);
							finish();
						}else{
							Intent intent = new Intent(this, RegisterActivity.class);
							intent.putExtra("extra_tel", tel);
							startActivity(intent);
							finish();
						}
					}else{
						if(countdown > 0){
							ToastUtil.showShortToast(SendSmsCodeActivity.this,
									"验证码不正确,请重新输入");
						}else{
							ToastUtil.showShortToast(SendSmsCodeActivity.this,
									"已超时,请重新获取");
							resetCountdown();
						}
					}
				}
			}
			break;
		case R.id.phoneDeleteImage:{
			phoneInput.setText("");
			break;
		}
		case R.id.back_layout:{
			finish();
			break;
		}
		default:{
			
			break;
		}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.a_send_sms_code);
		((RelativeLayout)findViewById(R.id.topLayout)).setBackgroundColor(getResources().getColor(R.color.title_red_bg));
		// Defaults to 1 when the extra is absent. In onClick only 1 leads to password reset and
		// any other value to registration, while the title and reminder treat only 2 as
		// registration.
		smsType = getIntent().getIntExtra("extra_send_sms_type", 1);
		this.setBackClickListener(this);
		phoneInput = (EditText) findViewById(R.id.phoneInput);
		clearButton = (ImageView) findViewById(R.id.phoneDeleteImage);
		codeLayout = (RelativeLayout)findViewById(R.id.codeLayout);
		codeInput = (EditText)codeLayout.findViewById(R.id.codeInput);
		countdownText = (TextView)codeLayout.findViewById(R.id.countdownTextView);
		sendButton = (Button)findViewById(R.id.btn_top_right);
		sendButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		phoneInput.setOnFocusChangeListener(new SendSmsCodeFocusListener(this));
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		if(smsType == 2){
			((TextView)findViewById(R.id.reminderTextView)).setVisibility(View.GONE);
			this.setTitleText(getString(R.string.string_sendsms_register));
		}else{
			this.setTitleText(getString(R.string.string_sendsms));
		}
		// Created last, on the main thread, so it exists before any click can start a request or
		// countdown.
		handler = new Handler(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending ticks and any queued reply so nothing reaches handleMessage after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		phoneRect = null;
		codeRect = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		KeyboardUtil.hideKeyboard(SendSmsCodeActivity.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the number field, and outside the code field when it is shown, hide the
		// keyboard, clear focus on both fields and consume the event.
		int x = (int)event.getRawX();
		int y = (int)event.getRawY();
		if(phoneRect == null){
			phoneRect = new Rect();
			phoneInput.getGlobalVisibleRect(phoneRect);
		}
		boolean bContain = false;
		if(codeInput.getVisibility() == View.VISIBLE){
			if(codeRect == null){
				codeRect = new Rect();
				codeInput.getGlobalVisibleRect(codeRect);
			}
			bContain = codeRect.contains(x, y);
		}
		Logger.log("sssssssss bContain :"+bContain);
		if(!phoneRect.contains(x, y) && !bContain){
		    Logger.log("sssssssss  clear");
			KeyboardUtil.hideKeyboard(this);
			phoneInput.clearFocus();
			codeInput.clearFocus();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
