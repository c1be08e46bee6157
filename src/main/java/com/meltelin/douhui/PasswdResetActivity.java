/*
 * Collects a new password twice for the phone number passed in the launching intent, checks it
 * locally, and sends it through NetController's reset call with this activity's Handler as the
 * reply target. The submit click shows a loading dialog before the request. handleMessage hides
 * that dialog when message 2 arrives, then either finishes on success or shows a failure toast.
 * Touches outside both password boxes dismiss the keyboard. Back presses go through a confirmation
 * dialog instead of closing directly.
 */
package com.meltelin.douhui;

import android.graphics.Rect;
import android.content.Intent;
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

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.util.KeyboardUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

public class PasswdResetActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	
	EditText newPwdEdit = null;
	EditText confirmPwdEdit = null;
	private Button submitButton = null;
	/**
	 * Screen-space bounds of the two input boxes, filled lazily on the first touch that reaches
	 * onTouchEvent and then reused for every later touch.
	 */
	private Rect newPwdRect = null;
	private Rect confirmPwdRect = null;
	/**
	 * Created only after a phone number is found, so it stays null when onCreate finishes early;
	 * onDestroy checks for that.
	 */
	private Handler handler = null;
	private String phoneNumber = null;
	ImageView clearNewButton;
	ImageView clearConfirmButton;

	private void initViews() {
		setBackClickListener(this);
		setTitleText(getString(R.string.reset_title));
		confirmPwdEdit = (EditText) findViewById(R.id.botm_reset_confirm_pwd_input);
		newPwdEdit = (EditText) findViewById(R.id.botm_reset_newpwd_input);
		clearNewButton = (ImageView) findViewById(R.id.top_passwd_edit_clear_button);
		clearConfirmButton = (ImageView) findViewById(R.id.botm_passwd_edit_clear_button);
		submitButton = (Button) findViewById(R.id.bottm_reset_submit_button);
		submitButton.setOnClickListener(this);
		clearNewButton.setOnClickListener(this);
		clearConfirmButton.setOnClickListener(this);
		newPwdEdit.addTextChangedListener(new NewPwdWatcher(this));
		confirmPwdEdit.addTextChangedListener(new ConfirmPwdWatcher(this));
		newPwdEdit.setOnFocusChangeListener(new PasswdResetFocusListener(this));
		confirmPwdEdit.setOnFocusChangeListener(new PasswdConfirmFocusListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passwd_reset);
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.top_linear_layout);
		rootView.setBackgroundColor(getResources().getColor(R.color.home_floder_bg));
		// Without the number there is nothing to reset, so the activity closes before any view
		// listener or the handler is set up.
		this.phoneNumber = getIntent().getStringExtra("key_number");
		if(phoneNumber == null){
			finish();
			return;
		}
		initViews();
		handler = new Handler(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottm_reset_submit_button:
			String passwd1 = newPwdEdit.getText().toString();
			String passwd2 = confirmPwdEdit.getText().toString();
			// Checks run in order and only the first failure is shown: empty new password, empty
			// confirmation, mismatch, then length under 4; for example "abc" typed twice passes
			// the equality check but stops at 3 < 4.
			if (TextUtils.isEmpty(passwd1)) {
				ToastUtil.showShortToast(this, "请输入设置密码");
			} else if (TextUtils.isEmpty(passwd2)) {
				ToastUtil.showShortToast(this, "请再次输入密码");
			} else if (!passwd1.equals(passwd2)) {
				ToastUtil.showShortToast(this, "两次输入密码不一致\n请重新输入,谢谢");
			} else if (passwd1.length() < 4) {
				ToastUtil.showShortToast(this, "密码太短了");
			}
			else if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showShortToast(this, "请检查网络是否连接");
			} else {
				showLoadingDialog();
				// passwd2 equals passwd1 at this point, so either could be sent; the reply is
				// expected back on handler as message 2.
				NetController.getInstance().resetPwd(phoneNumber, passwd2, handler);
			}
			break;
		case R.id.top_passwd_edit_clear_button:
			newPwdEdit.setText("");
			break;
		case R.id.botm_passwd_edit_clear_button:
			confirmPwdEdit.setText("");
			break;
		case R.id.back_layout:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here; inside either box the default
		// handling runs, anywhere else the touch is consumed after hiding the keyboard and
		// clearing focus.
		boolean state = false;
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		if (newPwdRect == null) {
			newPwdRect = new Rect();
			newPwdEdit.getGlobalVisibleRect(newPwdRect);
		}
		if (confirmPwdRect == null) {
			confirmPwdRect = new Rect();
			confirmPwdEdit.getGlobalVisibleRect(confirmPwdRect);
		}
		if (confirmPwdRect.contains(x, y) || newPwdRect.contains(x, y)) {
			// super事件会触发
			state = super.onTouchEvent(event);
		} else {
			// 点击输入框以外区域时收起键盘并清除焦点
			KeyboardUtil.hideKeyboard(this);
			newPwdEdit.clearFocus();
			confirmPwdEdit.clearFocus();
			state = true;
		}
		return state;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 2: result of the reset password request
		if (msg.what == 2) {
			Object obj = msg.obj;
			hideLoadingDialog();
			boolean result = false;
			// Success only when the reply object is a String that Boolean.valueOf reads as true,
			// ignoring case; null, a non-String, or any other text counts as failure.
			if (obj != null && obj instanceof String) {
				result = Boolean.valueOf((String) obj);
			}
			if (result) {
				ToastUtil.showShortToast(this, "密码设置成功");
				finish();
			} else {
				// The network is checked again on failure so an offline device gets the network
				// hint instead of the generic reset error.
				if (NetworkUtil.isNetworkAvailable(app)) {
					ToastUtil.showShortToast(this, "密码重置失败");
				} else {
					ToastUtil.showShortToast(app, getString(R.string.network_error_hint));
				}
			}
		}
		// Returning false lets the Handler also run its own handleMessage for every message.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops any pending reply so a late reset result cannot reach a destroyed activity.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		KeyboardUtil.hideKeyboard(this);
	}

	/**
	 * Leaves the reset and goes back to the login screen.
	 */
	void restart() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back, including the title back button routed through onClick, only asks for
		// confirmation; what happens on confirm is left to PasswdResetSureListener.
		final TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.reset_close_hint));
		dialog.setSureListener(new PasswdResetSureListener(this)).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
