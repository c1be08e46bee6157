/*
 * Lets the signed-in user change their password. Three fields, each with show/hide and clear
 * buttons, feed a submit handler that checks the input locally and then sends the new password to
 * NetController.modifyPwd along with this activity's Handler. The reply is read in handleMessage.
 * On success it stores the new password on the cached LoginUser and closes the screen; otherwise
 * it shows the reason in a toast. onCreate needs a current user: without one it finishes before
 * any views, listeners or the Handler are set up.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.ToastUtil;

public class ModifyPasswdActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	EditText oldPwdEdit = null;
	EditText newPwdEdit = null;
	EditText confirmPwdEdit = null;

	private ImageView oldPwdToggle = null;
	private ImageView newPwdToggle;
	private ImageView confirmPwdToggle;

	ImageView oldPwdClear = null;
	ImageView newPwdClear = null;
	ImageView confirmPwdClear = null;

	private Button submitButton = null;

	// 当前用户信息
	private LoginUser user = null;
	/**
	 * Created in onCreate only when a user exists, and cleared in onDestroy; this same instance is
	 * passed to modifyPwd as the reply target.
	 */
	private Handler handler = null;

	private void initViews() {
		setBackClickListener(this);
		setTitleText(getString(R.string.user_modify_pwd));

		submitButton = (Button) findViewById(R.id.modify_pwd_submit);

		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_value);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_value);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_value);

		oldPwdToggle = (ImageView) findViewById(R.id.old_pwd_toggle);
		newPwdToggle = (ImageView) findViewById(R.id.new_pwd_toggle);
		confirmPwdToggle = (ImageView) findViewById(R.id.confirm_pwd_toggle);

		oldPwdClear = (ImageView) findViewById(R.id.old_pwd_clear);
		newPwdClear = (ImageView) findViewById(R.id.new_pwd_clear);
		confirmPwdClear = (ImageView) findViewById(R.id.confirm_pwd_clear);

		// All toggle, clear and submit clicks go through the single onClick switch on view id.
		oldPwdToggle.setOnClickListener(this);
		confirmPwdToggle.setOnClickListener(this);
		newPwdToggle.setOnClickListener(this);

		oldPwdClear.setOnClickListener(this);
		confirmPwdClear.setOnClickListener(this);
		newPwdClear.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Each field gets its own focus listener and text watcher, each built with a reference to
		// this activity.
		oldPwdEdit.setOnFocusChangeListener(new OldPasswdFocusListener(this));
		oldPwdEdit.addTextChangedListener(new OldPwdTextWatcher(this));
		newPwdEdit.setOnFocusChangeListener(new NewPasswdFocusListener(this));
		newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
		confirmPwdEdit.setOnFocusChangeListener(new ConfirmPasswdFocusListener(this));
		confirmPwdEdit.addTextChangedListener(new ConfirmPwdTextWatcher(this));
	}

	/**
	 * Changes only the submit button's background according to isInputValid; the button is never
	 * disabled, and onClick checks every field again.
	 */
	final void updateSubmitButton() {
		boolean inputValid = isInputValid();
		if (inputValid)
			submitButton.setBackgroundResource(R.drawable.login_tag_background);
		else
			submitButton.setBackgroundResource(R.drawable.login_button_selector);
	}

	private boolean isInputValid() {
		int pwdLen = oldPwdEdit.getText().toString().length();
		int newPwdLen = newPwdEdit.getText().toString().length();
		int confirmLen = confirmPwdEdit.getText().toString().length();
		// Old and new passwords need at least one character and the confirmation at least two; for
		// example old "a", new "b", confirm "b" gives false.
		return pwdLen > 0 && newPwdLen > 0 && confirmLen > 1;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only message code 3 is handled; any other code does nothing, and the method returns
		// false in every case.
		switch (msg.what) {
		case 3: {
			Object obj = msg.obj;
			// callback response
			boolean isOk = false;
			String denyReason = null;
			hideLoadingDialog();
			// A null or non-string obj is treated as a network failure and gets the generic
			// network error message.
			if (obj != null && obj instanceof String) {
				String res = (String) obj;
				ErrorResponse errorRes = JsonUtil.getInstance().fromJson(res, ErrorResponse.class);
				// A reply that parses as ErrorResponse with an exception type is a refusal and
				// shows its message; any other reply is read as a boolean text, so anything but
				// "true" counts as failure.
				if (errorRes == null || TextUtils.isEmpty(errorRes.getExceptionType())) {
					isOk = Boolean.valueOf(res);
				} else {
					isOk = false;
					denyReason = errorRes.getExceptionMessage();
				}
			} else {
				denyReason = getString(R.string.error_msg_net_exception);
			}

			// On success the new password is stored as typed on the cached user, handed back to
			// NetController, and then the screen closes.
			if (isOk) {
				// 更新用户密码
				user.setUserPwd(newPwdEdit.getText().toString());
				NetController.getInstance().setUser(user, true);
				finish();
			} else {
				// denyReason is still null when the reply was neither an error object nor "true".
				ToastUtil.showShortToast(this, denyReason);
			}
			break;
		}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the left-in/right-out transition after the default back handling has finished the
		// activity.
		overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.modify_pwd_submit: {
			String oldPwd = oldPwdEdit.getText().toString();
			String newPwd = newPwdEdit.getText().toString();
			String confirmPwd = confirmPwdEdit.getText().toString();
			// Checks run in order and stop at the first failure: empty old password, empty new
			// password, empty confirmation, then new and confirmation not matching.
			if (TextUtils.isEmpty(oldPwd)) {
				ToastUtil.showShortToast(this, "原密码不能为空");
			} else if (TextUtils.isEmpty(newPwd)) {
				ToastUtil.showShortToast(this, "新密码不能为空");
			} else if (TextUtils.isEmpty(confirmPwd)) {
				ToastUtil.showShortToast(this, "确认密码不能为空");
			} else if (!newPwd.equals(confirmPwd)) {
				ToastUtil.showShortToast(this, "两次输入的密码不一致");
			} else {
				// 与原密码比较
				String inputPwd = LoginUser.convertMd5Pwd(oldPwd);
				String userSrcPwd = user.getUserPwd();
				String userMd5Pwd = LoginUser.convertMd5Pwd(userSrcPwd);
				if (!inputPwd.equals(userSrcPwd) && !inputPwd.equals(userMd5Pwd)) {
					ToastUtil.showShortToast(this, "原始密码不匹配");
				} else if (newPwd.length() < 4) {
					ToastUtil.showShortToast(this, "新密码太短了");
				} else {
					showLoadingDialog();
					// The loading dialog stays up until handleMessage hides it.
					NetController.getInstance().modifyPwd(app.getLoginAccessToken(), newPwd, handler);
				}
			}
			break;
		}
		// 切换密码显示
		case R.id.old_pwd_toggle: {
			// The field becomes visible whenever its input type is anything other than exactly
			// TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, and is masked again otherwise; the eye icon is
			// switched to match.
			if (oldPwdEdit.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				oldPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				oldPwdToggle.setImageResource(R.drawable.login_eye_hide);
			} else {
				oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				oldPwdToggle.setImageResource(R.drawable.login_eye_show);
			}
			// Puts the cursor back at the end of the text after the type change, so typing
			// continues after the last character.
			oldPwdEdit.setSelection(oldPwdEdit.getText().length());
			break;
		}

		case R.id.old_pwd_clear: {
			// Clearing goes through setText, so this field's text watcher also sees the change.
			oldPwdEdit.setText("");
			break;
		}

		// Same visibility toggle as the old-password field, applied to the new password.
		case R.id.new_pwd_toggle: {
			if (newPwdEdit.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				newPwdToggle.setImageResource(R.drawable.login_eye_hide);
			} else {
				newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPwdToggle.setImageResource(R.drawable.login_eye_show);
			}
			newPwdEdit.setSelection(newPwdEdit.getText().length());
			break;
		}

		case R.id.new_pwd_clear: {
			newPwdEdit.setText("");
			break;
		}

		// Same visibility toggle again, applied to the confirmation field.
		case R.id.confirm_pwd_toggle: {
			if (confirmPwdEdit.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				confirmPwdToggle.setImageResource(R.drawable.login_eye_hide);
			} else {
				confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				confirmPwdToggle.setImageResource(R.drawable.login_eye_show);
			}
			confirmPwdEdit.setSelection(confirmPwdEdit.getText().length());
			break;
		}

		case R.id.confirm_pwd_clear: {
			confirmPwdEdit.setText("");
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);

		user = NetController.getInstance().getUser();
		// Without a cached user the activity finishes at once and leaves its views, listeners and
		// Handler unset.
		if (user == null)
			finish();
		else {
			initViews();
			handler = new Handler(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops messages already queued on the Handler and releases the reference.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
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
