/*
 * Drives the account screens under Robolectric: logging in, token renewal, registration, password
 * reset and change, logging out, and the back buttons. Each test gets a BackendServer from Screens
 * and checks the server's record of the user (token, password, SMS code) against what the app
 * saved in MyApplication and in BaseBean tables. The Screens helpers type into fields, click
 * views, read the latest toast, take the next started activity with next, and poll with waitFor.
 * Checks made on the phone are asserted at once, while server replies are awaited with waitFor.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.PWD;
import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.kuaike.bean.KindCodeTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The backend refuses a login from this number as an unknown user, and the registration and
     * SMS tests sign it up.
     */
    private static final String NEW_TEL = "13900000000";

    private BackendServer backend;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        // The backend is read directly for the user's current token, password and SMS code.
        backend = Screens.backend();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void logInImportsTheDictionaryAndOpensTheMainScreen() {
        logIn(TEL, PWD);
        // A successful login stores one LoginUser row and fills the KindCodeTab dictionary.
        assertEquals(TEL, BaseBean.findFirst(LoginUser.class).getTelNum());
        assertFalse(BaseBean.find(KindCodeTab.class).isEmpty());
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty fields are refused without a server call, so the toast is asserted right away.
        click(login, R.id.login_bntn_login_ID);
        assertEquals("请输入号码", toast());
        type(login, R.id.login_account_id, TEL);
        click(login, R.id.login_bntn_login_ID);
        assertEquals("请输入密码", toast());
        type(login, R.id.login_password_id, "654321");
        click(login, R.id.login_bntn_login_ID);
        // A refusal from the server arrives asynchronously, so this line polls for the toast.
        waitFor(() -> "密码错误".equals(toast()));
        type(login, R.id.login_account_id, NEW_TEL);
        click(login, R.id.login_bntn_login_ID);
        waitFor(() -> "用户不存在".equals(toast()));
        // After both refusals, no screen was started and no login was saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(BaseBean.findFirst(LoginUser.class));
    }

    @Test
    public void laterLaunchKeepsAnUnexpiredLoginAndRenewsAnExpiredOne() {
        logIn(TEL, PWD);
        // This is the token the server issued on the first login.
        String token = backend.getUser(TEL).token;
        launch();
        // Relaunching within the expiry window keeps the server's token and the app's copy
        // unchanged.
        assertEquals(token, backend.getUser(TEL).token);
        assertEquals(token, app.getLoginAccessToken());

        // two hours later the saved login has expired
        app.saveLoginExpireStart(String.valueOf(System.currentTimeMillis() / 1000 - 7200));
        // The expiry start is in epoch seconds, so subtracting 7200 puts it two hours back. The
        // relaunch must then log in again, and the app must store the new token.
        launch();
        assertNotEquals(token, backend.getUser(TEL).token);
        assertEquals(backend.getUser(TEL).token, app.getLoginAccessToken());
    }

    @Test
    public void mainScreenRenewsTheTokenBeforeItExpires() {
        logIn(TEL, PWD);
        for (int i = 0; i < 2; i++) {
            String token = app.getLoginAccessToken();
            // Advancing the virtual clock by 6600 seconds (7200 − 600) must trigger a renewal. The
            // second pass shows that the renewal schedules itself again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7200 - 600));
            waitFor(() -> !token.equals(app.getLoginAccessToken()));
            assertEquals(backend.getUser(TEL).token, app.getLoginAccessToken());
        }
        // Renewing the token must not change the saved password.
        assertEquals(PWD, BaseBean.findFirst(LoginUser.class).getUserPwd());
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv_register_ID);
        // The register screen appears only after the SMS code for the number has been accepted.
        RegisterActivity register = smsCodeChecked(login, NEW_TEL, RegisterActivity.class);
        type(register, R.id.company, "城西服务网点");
        type(register, R.id.name, "李工");
        type(register, R.id.email, "li@example.com");
        type(register, R.id.password, "abcd");
        type(register, R.id.confirm, "abcd");
        ((CheckBox) register.findViewById(R.id.agree_yes)).setChecked(true);
        // Registering successfully closes the screen and names the number in the toast.
        click(register, R.id.submit);
        waitFor(register::isFinishing);
        assertEquals(NEW_TEL + "注册成功", toast());

        // The first login screen is still open and is reused to log in with the new account.
        logIn(login, NEW_TEL, "abcd");
        assertEquals("李工", BaseBean.findFirst(LoginUser.class).getRealName());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv_forgetpassword_ID);
        PasswdResetActivity reset = smsCodeChecked(login, TEL, PasswdResetActivity.class);
        type(reset, R.id.botm_reset_newpwd_input, "8888");
        type(reset, R.id.botm_reset_confirm_pwd_input, "8888");
        click(reset, R.id.bottm_reset_submit_button);
        waitFor(reset::isFinishing);
        assertEquals("密码设置成功", toast());

        // After the reset, the old password is refused by the server.
        type(login, R.id.login_account_id, TEL);
        type(login, R.id.login_password_id, PWD);
        click(login, R.id.login_bntn_login_ID);
        waitFor(() -> "密码错误".equals(toast()));
        logIn(login, TEL, "8888");
    }

    @Test
    public void smsCodeScreenChecksTheNumberAndTheCode() {
        // This test runs only the SMS screen, opened with the same extra the login screen's flows
        // pass.
        Intent intent = new Intent(app, SendSmsCodeActivity.class).putExtra("extra_send_sms_type", 2);
        SendSmsCodeActivity sms = Robolectric.buildActivity(SendSmsCodeActivity.class, intent).setup().get();
        // A seven-digit number is rejected locally, so no waitFor is needed.
        type(sms, R.id.phoneInput, "1380000");
        click(sms, R.id.btn_top_right);
        assertEquals("您输入的号码不合法", toast());
        type(sms, R.id.phoneInput, TEL);
        click(sms, R.id.btn_top_right);
        waitFor(() -> "该号码已注册".equals(toast()));

        type(sms, R.id.phoneInput, NEW_TEL);
        click(sms, R.id.btn_top_right);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // The wrong code is rejected at once and no next screen is started.
        type(sms, R.id.codeInput, "000000");
        click(sms, R.id.btn_top_right);
        assertEquals("验证码不正确,请重新输入", toast());
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void changePasswordFromTheSettings() {
        logIn(TEL, PWD);
        ModifyPasswdActivity modify = changePasswordScreen();
        type(modify, R.id.old_pwd_value, PWD);
        type(modify, R.id.new_pwd_value, "7777");
        type(modify, R.id.confirm_pwd_value, "7777");
        click(modify, R.id.modify_pwd_submit);
        waitFor(modify::isFinishing);
        // The new password must reach both the server and the local LoginUser.
        assertEquals("7777", backend.getUser(TEL).pwd);
        assertEquals("7777", BaseBean.findFirst(LoginUser.class).getUserPwd());
    }

    @Test
    public void changePasswordChecksTheFieldsAndShowsTheServersRefusal() throws Exception {
        logIn(TEL, PWD);
        ModifyPasswdActivity modify = changePasswordScreen();
        // Each row holds the old, new and confirm values and the expected toast. All six are
        // rejected before any server request, which is why each toast is asserted without waiting.
        // Among them, "777" is refused as too short while "7777" is accepted elsewhere.
        String[][] cases = {
                {"", "7777", "7777", "原密码不能为空"},
                {PWD, "", "7777", "新密码不能为空"},
                {PWD, "7777", "", "确认密码不能为空"},
                {PWD, "7777", "7778", "两次输入的密码不一致"},
                {"000000", "7777", "7777", "原始密码不匹配"},
                {PWD, "777", "777", "新密码太短了"},
        };
        for (String[] c : cases) {
            type(modify, R.id.old_pwd_value, c[0]);
            type(modify, R.id.new_pwd_value, c[1]);
            type(modify, R.id.confirm_pwd_value, c[2]);
            click(modify, R.id.modify_pwd_submit);
            assertEquals(c[3], toast());
        }
        // None of the rejected attempts changed the server's password.
        assertEquals(PWD, backend.getUser(TEL).pwd);

        // A second login for the account replaces the token the app holds. The old password field
        // still holds PWD from the last case, so only the new values are retyped.
        logInElsewhere(TEL, PWD);
        type(modify, R.id.new_pwd_value, "7777");
        type(modify, R.id.confirm_pwd_value, "7777");
        click(modify, R.id.modify_pwd_submit);
        waitFor(() -> "登录已过期".equals(toast()));
        // When the token is stale, the screen stays open and the password stays unchanged.
        assertFalse(modify.isFinishing());
        assertEquals(PWD, backend.getUser(TEL).pwd);
    }

    @Test
    public void logOutFromTheSettingsReturnsToTheLoginScreen() {
        // Skipping the guide lets the flash screen go straight to the login screen.
        app.saveIsFirstRun(false);
        logIn(TEL, PWD);
        HuanxinManager.getInstance().login(TEL); // as the main screen does when a chat module is configured
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.logout_button);
        // Logging out waits for confirmation in a dialog.
        confirm();
        FlashActivity flash = next(setting, FlashActivity.class);
        // The 1500 ms of virtual time let the flash screen start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        LoginActivity login = next(flash, LoginActivity.class);
        // The login screen must stay put with the number prefilled, the saved login gone and the
        // chat client signed out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(TEL, ((TextView) login.findViewById(R.id.login_account_id)).getText().toString());
        assertNull(BaseBean.findFirst(LoginUser.class));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void backButtonsLeaveTheAccountScreens() {
        logIn(TEL, PWD);
        // Each of these screens simply finishes on back.
        Activity[] screens = {
                Robolectric.buildActivity(SendSmsCodeActivity.class).setup().get(),
                Robolectric.buildActivity(RegisterActivity.class,
                        new Intent(app, RegisterActivity.class).putExtra("extra_tel", NEW_TEL)).setup().get(),
                Robolectric.buildActivity(ModifyPasswdActivity.class).setup().get(),
                Robolectric.buildActivity(SettingActivity.class).setup().get(),
        };
        for (Activity screen : screens) {
            click(screen, R.id.back_layout);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        // The reset screen asks for confirmation and returns to the login screen instead.
        PasswdResetActivity reset = Robolectric.buildActivity(PasswdResetActivity.class,
                new Intent(app, PasswdResetActivity.class).putExtra("key_number", TEL)).setup().get();
        click(reset, R.id.back_layout);
        confirm();
        next(reset, LoginActivity.class);
        assertTrue(reset.isFinishing());
    }

    /** Logs in on a new login screen and returns the main screen it opens. */
    private MainActivity logIn(String tel, String pwd) {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), tel, pwd);
    }

    private static MainActivity logIn(LoginActivity login, String tel, String pwd) {
        type(login, R.id.login_account_id, tel);
        type(login, R.id.login_password_id, pwd);
        click(login, R.id.login_bntn_login_ID);
        // next takes the MainActivity that a successful login starts, so a login that fails makes
        // the caller fail too.
        return next(login, MainActivity.class);
    }

    /** Starts the app from the launcher as the system does, with the guide already seen; it must reach the main screen. */
    private void launch() {
        app.saveIsFirstRun(false);
        // The manifest's launcher intent is used so that FlashActivity is started exactly as the
        // system would start it.
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // With a saved login, the login screen continues to the main screen without any typing.
        next(next(flash, LoginActivity.class), MainActivity.class);
    }

    /** On the SMS code screen the login screen opened: sends the code to the number, types it and goes on. */
    private <T extends Activity> T smsCodeChecked(LoginActivity login, String tel, Class<T> expected) {
        SendSmsCodeActivity sms = next(login, SendSmsCodeActivity.class);
        type(sms, R.id.phoneInput, tel);
        click(sms, R.id.btn_top_right);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // The correct code is read from the backend instead of being known in advance.
        type(sms, R.id.codeInput, backend.getSmsCode(tel));
        click(sms, R.id.btn_top_right);
        T screen = next(sms, expected);
        // Moving on from the SMS screen also closes it.
        assertTrue(sms.isFinishing());
        return screen;
    }

    private ModifyPasswdActivity changePasswordScreen() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.password_item);
        return next(setting, ModifyPasswdActivity.class);
    }

    /** Presses the confirm button of the dialog last shown. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Idling runs the work the confirm click posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The same account logging in on another phone: the server issues a new token. */
    private static void logInElsewhere(String tel, String pwd) throws Exception {
        // This posts the same Tel and Pwd form that the app's login request sends, so the server
        // issues a new token for the account.
        HttpURLConnection connection = (HttpURLConnection) new URL(NetController.SERVER_URL + "Login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("Tel=" + tel + "&Pwd=" + pwd).getBytes(StandardCharsets.UTF_8));
        }
        // Closing the response stream finishes the exchange once the status has been checked.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }
}
