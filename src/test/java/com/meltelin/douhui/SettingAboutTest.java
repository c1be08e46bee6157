package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.view.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import cn.jpush.android.api.JPushInterface;
import standin.BackendServer;
import standin.MainApi;

/** Settings (switches, clearing data) and the about screen (version, update, pages). */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    private static boolean isOpen(SettingActivity setting, int id) {
        return ((SwitchView) setting.findViewById(id)).isOpen();
    }

    /** A colleague's like arrives as a push; returns whether the phone vibrated for it. */
    private boolean pushVibrates() {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.User colleague = backend.getUser("13900000001");
        String push = backend.area(MainApi.class).addMessage(TEL, 6, 7, "周报", "", colleague);
        int before = JobMessage.getCurrentUserMsgs().size();
        ShadowVibrator.reset();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, push));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, JobMessage.getCurrentUserMsgs().size());
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void settingSwitchesPersistAndAreReadWhereTheAppUsesThem() {
        backend.addUser("13900000001", "123456", "李工", "城东服务网点");
        MainActivity main = ProfileTest.logIn();
        click(main, R.id.btnSetting);
        SettingActivity setting = next(main, SettingActivity.class);
        assertTrue(isOpen(setting, R.id.sound_switch));
        assertTrue(pushVibrates());
        click(setting, R.id.sound_switch);
        click(setting, R.id.vibration_switch);
        click(setting, R.id.push_setting_switch);
        click(setting, R.id.location_switch);
        setting.finish();

        click(main, R.id.btnSetting);
        SettingActivity again = next(main, SettingActivity.class);
        assertFalse(isOpen(again, R.id.sound_switch));
        assertFalse(isOpen(again, R.id.vibration_switch));
        assertFalse(isOpen(again, R.id.push_setting_switch));
        assertFalse(isOpen(again, R.id.location_switch));
        assertTrue(isOpen(again, R.id.auto_login_switch));
        assertFalse(pushVibrates());
    }
}
