/*
 * Checks the app's first screens under Robolectric: the package's launcher intent opens the splash
 * screen, which after a delay of between 1400 and 1600 ms starts the guide on a first run or the
 * login screen later on. The guide's pager and start button are also driven, including the start
 * button clearing the first-run flag. The main looper's clock is advanced by hand, so each wait is
 * explicit.
 */
package com.meltelin.douhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Resolves the launcher intent through the package manager instead of naming the activity, so
     * the test also fails if the manifest's launcher entry stops pointing at FlashActivity;
     * setup() then runs create, start and resume.
     */
    private FlashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), FlashActivity.class), launcher.getComponent());
        return Robolectric.buildActivity(FlashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunShowsSplashThenGuideAndBackDoesNothing() {
        // Nothing sets the first-run flag here, so the splash takes its first-run path.
        FlashActivity flash = launch();
        // Back is pressed during the splash and must be ignored: the activity keeps running.
        flash.onBackPressed();
        assertFalse(flash.isFinishing());
        // After 1400 ms nothing has started yet, which places the hand-off later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(flash).getNextStartedActivity());
        // A further 200 ms (1600 in all) brings the hand-off, so the guide opens and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GuiderActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flash.isFinishing());
    }

    @Test
    public void laterRunGoesFromSplashToLogin() {
        ((MyApplication) RuntimeEnvironment.getApplication()).saveIsFirstRun(false);
        // The first-run flag is cleared before launch, since the splash reads it when it decides
        // where to go; after 1500 ms the login screen has been started.
        FlashActivity flash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideSwipesThreePagesAndItsStartButtonOpensLoginOnce() {
        // The guide is built directly, without going through the splash.
        GuiderActivity guide = Robolectric.buildActivity(GuiderActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Paging to item 2 reaches the last of the three pages, where the start button lives.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // As on the splash, back is ignored on the guide.
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        // Idling runs the pager's pending work so the last page's views exist before the button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking start opens login, finishes the guide and clears the first-run flag, so later
        // launches go straight to login.
        pager.findViewById(R.id.guider_start_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(((MyApplication) RuntimeEnvironment.getApplication()).isFirstRun());
    }
}
