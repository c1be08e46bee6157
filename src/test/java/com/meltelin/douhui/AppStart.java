package com.meltelin.douhui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.MainApi;


/**
 * Starts the app under Robolectric (not part of the test suite): the stand-ins come up, FlashActivity is launched
 * from the manifest's launcher intent, every activity the app starts is followed (the guide is tapped through and
 * the seeded account logs in, as a user would), and the last screen is saved as target/screen.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens.backend().area(MainApi.class).addStandardModules();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // A user taps through the guide and logs in with the seeded account.
            if (activity instanceof GuiderActivity) {
                ((ViewPager) activity.findViewById(R.id.vp_guide)).setCurrentItem(2);
                shadowOf(Looper.getMainLooper()).idle();
                Screens.click(activity, R.id.guider_start_button);
            } else if (activity instanceof LoginActivity) {
                Screens.type(activity, R.id.login_account_id, Screens.TEL);
                Screens.type(activity, R.id.login_password_id, Screens.PWD);
                Screens.click(activity, R.id.login_bntn_login_ID);
            }
            Activity current = activity;
            long end = System.currentTimeMillis() + 10000;
            while ((intent = shadowOf(current).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }
}
