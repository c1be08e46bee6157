package com.meltelin.douhui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import standin.MainApi;


/**
 * Starts the app under Robolectric (not part of the test suite): external storage is mounted before the app is
 * created, as on a device, the stand-ins come up, FlashActivity is launched from the manifest's launcher intent,
 * every activity the app starts is followed (the guide is tapped through and the seeded account logs in, as a user
 * would), and the last screen is saved as screen.png in the build directory.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(AppStart.MountedStorageRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Mounts external storage in the test's sandbox before Robolectric creates the application. */
    public static class MountedStorageRunner extends RobolectricTestRunner {
        public MountedStorageRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // Goes through the sandbox's class loader, because the application sees the sandbox's
            // copy of ShadowEnvironment, not the one loaded here.
            sandbox.getRobolectricClassLoader().loadClass(ShadowEnvironment.class.getName())
                    .getMethod("setExternalStorageState", String.class).invoke(null, Environment.MEDIA_MOUNTED);
            // Storage is mounted before this call creates the application.
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @Test
    public void start() throws Exception {
        // Adds the standard modules before the first screen starts.
        Screens.backend().area(MainApi.class).addStandardModules();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // Follows each started activity until one starts nothing within ten seconds, or starts an
        // intent with no component.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            // Two seconds of looper time let delayed transitions, such as the flash screen's,
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // A user taps through the guide and logs in with the seeded account.
            if (activity instanceof GuiderActivity) {
                ((ViewPager) activity.findViewById(R.id.vp_guide)).setCurrentItem(2);
                // Lets the page change settle before the start button is pressed.
                shadowOf(Looper.getMainLooper()).idle();
                Screens.click(activity, R.id.guider_start_button);
            } else if (activity instanceof LoginActivity) {
                Screens.type(activity, R.id.login_account_id, Screens.TEL);
                Screens.type(activity, R.id.login_password_id, Screens.PWD);
                Screens.click(activity, R.id.login_bntn_login_ID);
            }
            Activity current = activity;
            long end = System.currentTimeMillis() + 10000;
            // Polls for up to 10 s of wall time, because replies arrive on other threads. The
            // looper is idled each round so their callbacks run.
            while ((intent = shadowOf(current).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // An implicit intent has no class to build, so it ends the walk.
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        View root = activity.getWindow().getDecorView();
        // Lays out at 720 x 1280, so the PNG always has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The build.dir property, if set, chooses the output directory; otherwise the file goes to
        // target.
        String png = System.getProperty("build.dir", "target") + "/screen.png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }
}
