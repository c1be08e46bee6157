/*
 * Covers the settings screen and the about screen: switches that are stored and later read by the
 * push handling, clearing local data, the version check with its forced-update download, and the
 * fixed web pages. Each test resets the BackendServer, logs in through Screens and follows screens
 * by the intents they start. Pushes are sent by broadcasting the push library's message intent to
 * the application, with a body produced by the server's addMessage, so the app's own receiver
 * decides whether to store the message and vibrate. Downloads are checked by comparing the file
 * handed to the installer byte for byte.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.mountSdCard;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltelin.douhui.dialog.ConfirmDialog2;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.view.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import cn.jpush.android.api.JPushInterface;
import standin.BackendServer;
import standin.MainApi;
import standin.ProfileApi;

/** Settings (switches, clearing data) and the about screen (version, update, pages). */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutTest {
    /**
     * Reset before each test; it also holds the latest version and the files served for download.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    /**
     * SwitchView reports its on state through isOpen.
     */
    private static boolean isOpen(SettingActivity setting, int id) {
        return ((SwitchView) setting.findViewById(id)).isOpen();
    }

    /** A colleague's new moment arrives as a push; returns whether the phone vibrated for it. */
    private boolean pushVibrates() {
        Application app = RuntimeEnvironment.getApplication();
        // The sender must already exist on the server; the test that calls this adds it first.
        BackendServer.User colleague = backend.getUser("13900000001");
        // addMessage returns the push body for the new message, which is then broadcast as the
        // push library would deliver it.
        String push = backend.area(MainApi.class).addMessage(TEL, 6, 7, "周报", "", colleague);
        // Counting before and after shows the push was stored locally, so only the vibration tells
        // the two settings apart.
        int before = JobMessage.getCurrentUserMsgs().size();
        // Clears vibrator state left by an earlier push, so isVibrating reflects this one only.
        ShadowVibrator.reset();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, push));
        // Runs the broadcast receiver on the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, JobMessage.getCurrentUserMsgs().size());
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void settingSwitchesPersistAndAreReadWhereTheAppUsesThem() {
        // Sender of the pushes that pushVibrates simulates.
        backend.addUser("13900000001", "123456", "李工", "城东服务网点");
        MainActivity main = logIn();
        click(main, R.id.btnSetting);
        SettingActivity setting = next(main, SettingActivity.class);
        // Defaults: sound is on and a push vibrates.
        assertTrue(isOpen(setting, R.id.sound_switch));
        assertTrue(pushVibrates());
        // Turns five switches off; auto-login is left alone and checked below, showing that only
        // tapped switches change.
        click(setting, R.id.sound_switch);
        click(setting, R.id.vibration_switch);
        click(setting, R.id.push_setting_switch);
        click(setting, R.id.location_switch);
        click(setting, R.id.wifi_only_switch);
        click(setting, R.id.back_layout);
        assertTrue(setting.isFinishing());

        click(main, R.id.btnSetting);
        SettingActivity again = next(main, SettingActivity.class);
        // A new settings screen reads the stored values, so all five now read off.
        assertFalse(isOpen(again, R.id.sound_switch));
        assertFalse(isOpen(again, R.id.vibration_switch));
        assertFalse(isOpen(again, R.id.push_setting_switch));
        assertFalse(isOpen(again, R.id.location_switch));
        assertFalse(isOpen(again, R.id.wifi_only_switch));
        assertTrue(isOpen(again, R.id.auto_login_switch));
        // With vibration off, the push is still stored but the phone doesn't vibrate.
        assertFalse(pushVibrates());
    }

    @Test
    public void clearingDataReportsWhatWasFreedAndRestartsTheApp() throws Exception {
        MainActivity main = logIn();
        // Writes 3 MB into the app's cache so the freed amount is known; the toast reports it as
        // 3MB.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "old.log"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        click(main, R.id.btnSetting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.clear_data_item);
        // Confirms the clearing dialog; the restart comes later, so it is awaited.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent[] restart = new Intent[1];
        waitFor(() -> (restart[0] = shadowOf(setting).getNextStartedActivity()) != null);
        assertEquals("已清空完成3MB", toast());
        // Clearing restarts the app at FlashActivity and removes the stored login.
        assertEquals(FlashActivity.class.getName(), restart[0].getComponent().getClassName());
        assertNull(BaseBean.findFirst(LoginUser.class));
    }

    /**
     * Logs in and opens the about screen from the profile tab.
     */
    private static AboutActivity openAbout() {
        MainActivity main = logIn();
        click(main, R.id.btnAbout);
        return next(main, AboutActivity.class);
    }

    @Test
    public void aboutShowsTheVersionAndAForcedUpdateDownloadsAndAsksToInstall() throws Exception {
        mountSdCard();
        AboutActivity about = openAbout();
        assertEquals("版本号：1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // With no newer version on the server, the check reports that the app is current.
        click(about, R.id.branch);
        waitFor(() -> "当前已是最新版本".equals(toast()));

        // 200 KB of random bytes from a fixed seed, so the downloaded file can be compared byte
        // for byte.
        byte[] apk = new byte[200 * 1024];
        new Random(5).nextBytes(apk);
        // publishFile returns the address it serves the package at; the final true marks the
        // update as forced.
        backend.setLatestVersion("2.0.0", backend.area(ProfileApi.class).publishFile("/app/douhui-2.0.0.apk", apk), true);
        click(about, R.id.branch);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：2.0.0", ((TextView) prompt.findViewById(R.id.title_text)).getText().toString());
        // For a forced update the prompt hides its cancel button.
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_cancel).getVisibility());
        prompt.findViewById(R.id.btn_confirm).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog has no buttons, so the download can't be dismissed.
        assertEquals(View.GONE, progress.findViewById(R.id.layout_buttons).getVisibility());

        Intent[] install = new Intent[1];
        // When the download ends, the app starts the package installer with an ACTION_VIEW intent
        // on the saved file.
        waitFor(() -> (install[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void anUpdateWhosePackageIsMissingReportsTheFailedDownload() {
        mountSdCard();
        // Points the update at a file that was never published, so the download fails.
        backend.setLatestVersion("2.0.0", "http://media.example:13809/app/missing.apk");
        AboutActivity about = openAbout();
        click(about, R.id.branch);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2 && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The failure comes as a toast; the progress dialog closes and no installer is started.
        waitFor(() -> "下载失败，请稍后重试".equals(toast()));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void aboutOpensTheServiceAndPolicyPagesAndTheQrPage() throws Exception {
        AboutActivity about = openAbout();
        // The service agreement and the privacy policy load bundled assets into the shared web
        // screen.
        click(about, R.id.service);
        CommWebViewActivity service = next(about, CommWebViewActivity.class);
        assertEquals("服务协议", ((TextView) service.findViewById(R.id.title_name)).getText().toString());
        assertEquals("file:///android_asset/douhuiservice.html", shadowOf(webView(service)).getLastLoadedUrl());
        click(about, R.id.policy);
        CommWebViewActivity policy = next(about, CommWebViewActivity.class);
        assertEquals("file:///android_asset/douhuipolicy.html", shadowOf(webView(policy)).getLastLoadedUrl());
        // Opening each asset shows the file exists in the package, which the recorded loadUrl
        // alone doesn't prove.
        about.getAssets().open("douhuiservice.html").close();
        about.getAssets().open("douhuipolicy.html").close();

        // The share button opens the QR screen, which closes on a tap on its root view.
        click(about, R.id.share);
        QrcodeActiviy qr = next(about, QrcodeActiviy.class);
        click(qr, R.id.qrcode_root);
        assertTrue(qr.isFinishing());
    }

    /**
     * Returns the first child of the web screen's frame, where the WebView is added; ProfileTest
     * uses this too.
     */
    static WebView webView(CommWebViewActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.rl_activity_comm_web_frame)).getChildAt(0);
    }
}
