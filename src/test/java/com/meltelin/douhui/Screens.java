package com.meltelin.douhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.view.wheelview.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** What the tests share: the backend stand-in with one seeded account, waiting for replies, following screens. */
final class Screens {
    static final String TEL = "13800000000";
    static final String PWD = "123456";

    private Screens() {
    }

    /** The backend stand-in, emptied and seeded with the one known account; the app's database starts empty. */
    static BackendServer backend() throws Exception {
        // Drops the database helper held from an earlier test, so this test's application opens
        // its own database and starts empty.
        OpenHelperManager.setHelper(null);
        startChatService();
        BackendServer backend = BackendServer.start();
        // Emptied before seeding, so accounts and data left by an earlier test never show up in
        // this one.
        backend.reset();
        backend.addUser(TEL, PWD, "张工", "城东服务网点");
        return backend;
    }

    /**
     * The chat service's manager lives as long as the process, as on a phone, and registers with the
     * application that first starts it: each test's new application starts it again, as a new process would.
     */
    private static void startChatService() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Field application = HuanxinManager.class.getDeclaredField("application");
        application.setAccessible(true);
        // Rebuilt only when the manager is bound to another application, that is an earlier
        // test's; within one test, init runs once.
        if (application.get(HuanxinManager.getInstance()) != app) {
            // Listeners the old application registered would otherwise still be called during this
            // test.
            EMServer.clearListeners();
            Field instance = HuanxinManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // With the static instance cleared, getInstance builds a fresh manager for this
            // application.
            instance.set(null, null);
            HuanxinManager.getInstance().init(app);
        }
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    static void waitFor(BooleanSupplier condition) {
        // A 15 second ceiling, so a reply that never comes fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Idling runs what the network threads posted to the main looper; the condition is
            // checked first, so one that already holds returns without idling.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets the background threads progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start another screen, checks which, and starts that screen. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // A one-element array because the lambda can capture only effectively final locals;
        // getNextStartedActivity consumes the intent, so the first non-null one must be kept here.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // setup() takes the screen through create, start and resume, as it would be once shown.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Logs in with the seeded account as a user does, and returns the main screen. */
    static MainActivity logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_id, TEL);
        type(login, R.id.login_password_id, PWD);
        click(login, R.id.login_bntn_login_ID);
        return next(login, MainActivity.class);
    }

    /** The phone has an SD card with the app's folders, which the app makes at start when the card is there. */
    static void mountSdCard() {
        // Must come before createAppDirs, which makes the folders only when the card reads as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FilePathHelper.createAppDirs();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The text of the last toast (ToastUtil shows it in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown; the text sits in R.id.txtMsg inside the toast's own view,
        // not in the Toast itself.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txtMsg)).getText().toString();
    }

    /** Answers the camera the activity opened: a photo is taken into the file the app named. */
    static void takePhoto(Activity activity) throws IOException {
        // Takes the next for-result start, and fails unless it is the camera.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(30, 136, 229));
        // The JPEG goes to the path of the EXTRA_OUTPUT uri, where the app looks for the photo.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered only once the file exists, so the app finds the photo when it
        // handles it.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * Records a clip on the video recorder screen as a user does (held down, then let go) and sends it; the phone's
     * decoder reads its size, length and middle frame from the file the camera filmed.
     */
    static void recordVideo(RecorderVideoActivity recorder) throws IOException {
        View button = recorder.findViewById(R.id.headview_layout);
        // Pressing down starts recording; the toast confirms it before anything is written to the
        // file.
        shadowOf(button).getOnTouchListener().onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("已开始录制视频", toast());
        // Gives the recorded file some content. Size, length and frame come from the retriever
        // metadata registered below under this same path.
        try (FileOutputStream out = new FileOutputStream(recorder.outputPath)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        ShadowMediaMetadataRetriever.addMetadata(recorder.outputPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(recorder.outputPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(recorder.outputPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The middle frame: 3000 ms / 2 = 1500 ms = 1,500,000 µs.
        ShadowMediaMetadataRetriever.addFrame(recorder.outputPath, 1500000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // Let go at 3000 ms, matching the registered duration.
        shadowOf(button).getOnTouchListener().onTouch(button, MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        click(recorder, R.id.previewsend);
        // The recorder must have finished before its result can be handed back.
        waitFor(recorder::isFinishing);
    }

    /** Picks the wheel entry showing the text and confirms the open wheel dialog. */
    static void pick(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.select_wheel_1, R.id.select_wheel_2, R.id.select_wheel_3};
        // Texts fill the wheels in order; there are only three wheels.
        for (int i = 0; i < texts.length; i++) {
            WheelView wheel = dialog.findViewById(wheels[i]);
            int item = 0;
            // The text must be on the wheel, because the search has no upper bound.
            while (!texts[i].equals(wheel.getViewAdapter().getItemText(item))) {
                item++;
            }
            wheel.setCurrentItem(item);
        }
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    /** Pulls a refresh layout down, as a finger would. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout offers no getter for its listener, so the private field is read by
        // reflection; it depends on the support library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing does not call the listener, so onRefresh is called directly, with the
        // spinner already on as during a real pull.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A read-only provider of the phone's data (address book, call log, media store): only its queries answer. */
    abstract static class PhoneData extends ContentProvider {
        /**
         * Writes change nothing: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public boolean onCreate() {
            // true, so the provider counts as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A provider of the phone's data that answers every query with these rows. */
    static void provider(String authority, MatrixCursor rows) {
        ShadowContentResolver.registerProviderInternal(authority, new PhoneData() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Every query gets the same cursor; rewinding it lets each caller read from the
                // first row again.
                rows.moveToPosition(-1);
                return rows;
            }
        });
    }
}
