/*
 * Runs the login screen: it checks the typed phone number and password, fetches that account's
 * customer-number list, and only then sends the login request with device details. Results from
 * NetController come back as messages to handleMessage: what 154 is the customer-number reply,
 * which leads to requestLogin, and what 1 is the login reply, which leads to proceedAfterLogin and
 * then enterMain. onCreate picks one of three starts: fetch automatically, go straight on with a
 * stored token, or just fill in saved credentials. customNoList and customNoPending are shared
 * between these steps and decide whether enterMain writes the fetched list to storage.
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
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.DeviceUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.KeyboardUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.DeclineCause;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.util.Calendar;
import java.util.List;

/**
 * Implements Handler.Callback so that network replies posted to the handler built in onCreate run
 * in handleMessage on the thread that created the handler.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {
	EditText	accountEdit			= null;
	EditText	passwordEdit		= null;
	private Button	loginButton			= null;
	private TextView	forgetPwdView		= null;
	private TextView	registerView		= null;
	ImageView	clearPasswordButton	= null;
	ImageView	clearAccountButton	= null;
	/**
	 * Screen areas of the two fields, worked out on the first touch in onTouchEvent and reused
	 * until onDestroy clears them.
	 */
	private Rect	accountRect			= null;
	private Rect	passwordRect		= null;
	private Handler	handler				= null;
	/**
	 * True when customNoList came from the server, or will, and must replace the stored rows in
	 * enterMain; false when the list was just read from storage.
	 */
	private boolean	customNoPending		= false;

	/**
	 * Counts a user as complete only when the user and both the phone number and the password are
	 * non-null; empty strings still pass.
	 */
	private boolean isLoginUserComplete(LoginUser user) {
		boolean isComplete = false;
		if (user != null && user.getTelNum() != null
				&& user.getUserPwd() != null) {
			isComplete = true;
		}
		return isComplete;
	}

	/**
	 * Called only after a successful login or a still-valid stored token. It resumes push, binds
	 * the push alias to the phone number and reports state. It stores pending customer numbers and
	 * saved credentials, then opens MainActivity and finishes, so Back does not return here.
	 */
	void enterMain(LoginUser user) {
		hideLoadingDialog();
		// 极光推送功能恢复工作
		JPushInterface.resumePush(app);
		if (!app.isPushDisabled()) {
			JPushInterface.setAliasAndTags(app, user.getTelNum(), null,
					aliasCallback);
		}
		NetController.getInstance()
				.chatGroupReportProfessionState(app.getLoginAccessToken(),
						user.getTelNum(), false, null);
		// Deletes all stored rows before saving each new one, so storage holds exactly the fetched
		// list; a null or empty list leaves the old rows alone.
		if (customNoPending && customNoList != null && !customNoList.isEmpty()) {
			BaseBean.delteAllByBean(CustomNoResponse.class);
			for (CustomNoResponse per : customNoList) {
				per.save();
			}
		}
		// If the previous user was "A" and "B" now logs in, the account state is reset to ""; with
		// no previous user nothing is reset.
		String mNo = app.getLastLoginUser();
		if (!TextUtils.isEmpty(mNo)) {
			if (!mNo.equals(user.getTelNum())) {
				app.setAccountState("");
			}
		}
		// 保存用户名密码
		app.saveLastLoginUser(user.getTelNum());
		app.saveLastLoginPwd(user.getUserPwd());
		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Filled from the server JSON in handleMessage or from storage in onCreate; set to null when
	 * the server returns "[]".
	 */
	private List<CustomNoResponse>	customNoList;

	/**
	 * With no KindCodeTab rows, hands the user to ImportConfigTask and does not call enterMain
	 * here. Otherwise it may start background refresh threads and calls enterMain without waiting
	 * for them.
	 */
	private void proceedAfterLogin(LoginUser user) {
		List<KindCodeTab> kindList = BaseBean
				.find(KindCodeTab.class);
		if (kindList == null || kindList.isEmpty()) {
			runOnUiThread(new ImportConfigTask(LoginActivity.this, user));
		} else {
			if (AppDbConfig.DB_VERSION >= 5) {
				// 读取网点信息
				KindCodeTab firstKindCode = BaseBean.findFirst(KindCodeTab.class);
				// Only the first row's company code is checked; an empty code triggers a full
				// reload in the background.
				if (null != firstKindCode && TextUtils.isEmpty(firstKindCode.getCompanyCode())) {
					new Thread(new ReadKindCodeTask(LoginActivity.this)).start();
				}
				// 读取拒单原因
				int DeclineCauseSize = 0;
				List<DeclineCause> causes = BaseBean.find(DeclineCause.class);
				if (null != causes) {
					DeclineCauseSize = causes.size();
				}
				Logger.log("DeclineCause count :" + DeclineCauseSize);
				// Fewer than 21 stored causes (for example 20, or 0 when the query returns null)
				// starts a reload; 21 or more skips it.
				if (DeclineCauseSize < 21) {
					new Thread(new ReadDeclineCauseTask(LoginActivity.this)).start();
				}
			}
			enterMain(user);
		}
	}

	/**
	 * The reply arrives in handleMessage as what 1; the password is sent as typed, after trimming
	 * by the callers.
	 */
	private void requestLogin(String customNo, String pw) {
		String brand = DeviceUtil.getBrand();
		String model = DeviceUtil.getModel();
		String os = DeviceUtil.getOsVersion();
		String pid = DeviceUtil.getDeviceUniqueId(app);
		String packageName = DeviceUtil.getAppVersion(app, getPackageName());
		NetController.getInstance().login(customNo, pw, null,
				brand, model, os, packageName, pid, handler);
	}

	/**
	 * Returns true only when a 154 reply leads on to a login request; every other path returns
	 * false.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		boolean result = false;
		Object obj = msg.obj;
		switch (msg.what) {
		case 1:
			// 响应中含有访问令牌，只记录是否收到
			Logger.logIf("LoginActivity login:" + (obj != null),
					true);
			String errorDescription = null;
			LoginUser user = null;
			// A reply with a non-empty exceptionMessage counts as an error; anything else is
			// parsed as a LoginUser.
			if (obj != null && (obj instanceof String)) {
				ErrorResponse error = JsonUtil.getInstance().fromJson(
						(String) obj, ErrorResponse.class);
				if (error != null
						&& !TextUtils.isEmpty(error.getExceptionMessage())) {
					errorDescription = error.getExceptionMessage();
				} else {
					user = JsonUtil.getInstance().fromJsonWithLog(
							(String) obj, LoginUser.class, true);
				}
			}
			// A login counts as successful only if the parsed user has a non-empty phone number.
			if (user!=null&&!TextUtils.isEmpty(user.getTelNum())) {
				// 保存状态使配置表数据库的一个标志
				app.setConfigDbFlag(true);
				// The password comes from the field rather than the reply, so enterMain saves what
				// the user typed.
				user.setUserPwd(passwordEdit.getText().toString().trim());
				app.saveLoginAccessToken(user.getAccess_token());
				app.saveLoginExpire(user.getExpires_in());
				app.saveLoginTokenType(user.getToken_type());
				// Expiry start is stored in whole seconds, so 12,345,678 ms becomes "12345".
				app.saveLoginExpireStart(String.valueOf(Calendar.getInstance()
						.getTimeInMillis() / 1000));
				user.setExpire_start(String.valueOf(Calendar
						.getInstance().getTimeInMillis() / 1000));
				NetController.getInstance().setUser(user,true);
				proceedAfterLogin(user);
			} else {
				hideLoadingDialog();
				// Without a network the network error is shown; otherwise the server message is
				// shown, or a default text if there is none.
				if (!NetworkUtil.isNetworkAvailable(app)) {
					ToastUtil
							.showShortToast(this, getString(R.string.network_error));
				} else {
					ToastUtil.showShortToast(
							this,
							TextUtils.isEmpty(errorDescription) ? "登录失败,无法连接到服务器"
									: errorDescription);
				}
			}
			break;
		case 154:
			Logger.logIf(
					"LoginActivity Time:"
							+ DateUtils2.formatTime(Calendar
									.getInstance().getTimeInMillis())
							+ " arg1:" + msg.arg1, true);
			Logger.logIf("LoginActivity getCustomNo:" + obj, true);
			if (obj != null && (obj instanceof String)) {
				String customNo = (String) obj;
				// "[]" means no customer numbers: the stored rows are deleted and the login still
				// goes ahead, with customNoList null so enterMain writes nothing.
				if (customNo != null && "[]".equals(customNo)) {
					customNoList = null;
					BaseBean.delteAllByBean(CustomNoResponse.class);
					requestLogin(accountEdit.getText().toString().trim(),
							passwordEdit.getText().toString().trim());
					result = true;
					break;
				} else
					customNoList = JsonUtil.getInstance().getCustomNoList(
							customNo);
				// A parse failure or an empty parsed list gives size 0 and falls through to the
				// error toasts below.
				final int size = customNoList == null ? 0 : customNoList.size();
				Logger.logIf("LoginActivity customNo Size:" + size, true);
				if (size > 0) {
					requestLogin(accountEdit.getText().toString().trim(),
							passwordEdit.getText().toString().trim());
					result = true;
					break;
				}
			}
			if (!NetworkUtil.isNetworkAvailable(app)) {
				hideLoadingDialog();
				ToastUtil.showShortToast(this, getString(R.string.network_error));
			} else {
				// arg1 of 1 shows "user not found"; any other value shows a generic failure.
				if (msg.arg1 == 1) {
					hideLoadingDialog();
					ToastUtil.showShortToast(this, "没有找到该用户");
				} else {
					hideLoadingDialog();
					ToastUtil.showShortToast(this, "获取网点信息失败");
				}
			}
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Pressing login only checks that both trimmed fields are non-empty and starts the
	 * customer-number fetch; the login itself is sent later from handleMessage. Register opens the
	 * same screen as forgot password, with extra type 2.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_bntn_login_ID:
			KeyboardUtil.hideKeyboard(this);
			final String number = accountEdit.getText().toString().trim();
			if (TextUtils.isEmpty(number)) {
				ToastUtil.showShortToast(this, "请输入号码");
				return;
			}
			if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
				ToastUtil.showShortToast(this, "请输入密码");
				return;
			}
			showLoadingDialog();
			NetController.getInstance().getCSutomNoInfo(number, handler);
			break;
		case R.id.login_tv_forgetpassword_ID:
			Intent  intent1 = new Intent(LoginActivity.this, SendSmsCodeActivity.class);
			startActivity(intent1);
			break;
		case R.id.login_clear_account_id:
			accountEdit.setText("");
			break;
		case R.id.login_clear_password_id:
			passwordEdit.setText("");
			break;
		case R.id.login_tv_register_ID:
			Intent  registerIntent = new Intent(LoginActivity.this, SendSmsCodeActivity.class);
			registerIntent.putExtra("extra_send_sms_type", 2);
			startActivity(registerIntent);  
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		final LoginUser loginUser = BaseBean
				.findFirst(LoginUser.class);
		// Must be created before any getCSutomNoInfo call below, because the handler is passed to
		// it.
		handler = new Handler(this);
		// Sets the push alias to empty so pushes stay unbound until enterMain sets the new phone
		// number.
		if (!app.isPushDisabled()) {
			// 重置极光推送的别名为空
			JPushInterface
					.setAliasAndTags(app, "", null, null);
		}
		// 判断是否是第一次进入
		if (!app.hasLaunchedBefore()) {
			// On first launch the saved credentials are filled in, and a fetch starts
			// automatically if a complete LoginUser is stored.
			customNoPending = true;
			String account = app.getLastLoginUser();
			String passward = app.getLastLoginPwd();
			accountEdit.setText(account);
			passwordEdit.setText(passward);
			if (isLoginUserComplete(loginUser)) {
				showLoadingDialog();
				customNoPending = true;
				NetController.getInstance().getCSutomNoInfo(
						loginUser.getTelNum(), handler);
			}
		} else {
			// 判断是否已经第一次登陆成功
			customNoList = BaseBean.find(CustomNoResponse.class);
			// A non-empty stored list whose first row's isbNoFee is not -1 is taken to mean an
			// earlier login succeeded.
			if (customNoList != null && !customNoList.isEmpty() && customNoList.get(0).isbNoFee()!=-1) {
				customNoPending = false;
				if (isLoginUserComplete(loginUser)) {
					NetController.getInstance().setUser(loginUser,false);
					// With a stored token that does not yet need renewal, the network is skipped;
					// otherwise the stored credentials go through the full fetch and login again.
					if (!TextUtils.isEmpty(app.getLoginAccessToken()) && !app.needLoginByTime()) {
						proceedAfterLogin(loginUser);
					} else {
						accountEdit.setText(loginUser.getTelNum());
						passwordEdit.setText(loginUser.getUserPwd());
						showLoadingDialog();
						customNoPending = true;
						NetController.getInstance().getCSutomNoInfo(
								loginUser.getTelNum(), handler);
					}
				} else {
					customNoPending = true;
					String account = app.getLastLoginUser();
					String passward = app.getLastLoginPwd();
					accountEdit.setText(account);
					passwordEdit.setText(passward);
				}
			} else {
				customNoPending = true;
				String account = app.getLastLoginUser();
				String passward = app.getLastLoginPwd();
				accountEdit.setText(account);
				passwordEdit.setText(passward);
				// When there is no usable stored list, the fields are filled in and the launch
				// state is reset.
				app.resetLaunchState();
			}
		}

	}

	private void initViews() {
		accountEdit = (EditText) findViewById(R.id.login_account_id);
		passwordEdit = (EditText) findViewById(R.id.login_password_id);
		loginButton = (Button) findViewById(R.id.login_bntn_login_ID);
		forgetPwdView = (TextView) findViewById(R.id.login_tv_forgetpassword_ID);
		clearPasswordButton = (ImageView) findViewById(R.id.login_clear_password_id);
		clearAccountButton = (ImageView) findViewById(R.id.login_clear_account_id);
		registerView = (TextView) findViewById(R.id.login_tv_register_ID);
		registerView.setOnClickListener(this);

		// Puts focus on the button at startup so neither text field starts focused.
		loginButton.requestFocus();
		loginButton.requestFocusFromTouch();

		clearPasswordButton.setOnClickListener(this);
		clearAccountButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);

		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		passwordEdit.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
		accountEdit
				.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		passwordRect = null;
		accountRect = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Gets touches that no child view took; raw screen coordinates are compared with the cached
	 * global rectangles. A touch outside both fields hides the keyboard, clears focus and is
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int x = (int) event.getRawX();
		final int y = (int) event.getRawY();
		if (accountRect == null) {
			accountRect = new Rect();
			accountEdit.getGlobalVisibleRect(accountRect);
		}
		if (passwordRect == null) {
			passwordRect = new Rect();
			passwordEdit.getGlobalVisibleRect(passwordRect);
		}
		if (!accountRect.contains(x, y) && !passwordRect.contains(x, y)) {
			KeyboardUtil.hideKeyboard(this);
			accountEdit.clearFocus();
			passwordEdit.clearFocus();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** JPush 设置标签&别名的回调接口 */
	private final TagAliasCallback	aliasCallback	= new JPushTagCallback(this);
}
