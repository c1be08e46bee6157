/*
 * Robolectric tests that drive the clock-in calendar, field sign-in, sign history and meeting
 * sign-in screens against the backend that setUp takes from Screens.backend() for each test.
 * locateAt installs a GPS fix as LocationClient's test location, and tearDown clears it so no
 * position carries into the next test. Each test logs in, opens a screen by a click, captures the
 * started activity with next, acts on its views, and uses waitFor to wait for server replies. The
 * tests then check both the screen and what SignApi recorded for the user. Results of screens
 * started for a result are handed back by hand, through receiveResult in signed and in the video
 * test.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.mountSdCard;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.view.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import standin.BackendServer;
import standin.SignApi;

/** Attendance clock-in, field sign-in and its history, meeting sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /**
     * Backend for the current test, used to read what the app sent and to change server-side state
     * such as the user's token.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    @After
    public void tearDown() {
        // LocationClient keeps the fix in a static setter, so leaving it set would give later
        // tests this test's position.
        LocationClient.setTestLocation(null);
    }

    /**
     * Every screen that locates after this call gets these coordinates and this address; the field
     * sign screen shows the address as given.
     */
    private static void locateAt(double lat, double lng, String address) {
        BDLocation fix = new BDLocation();
        // The fix is typed as a GPS location, the same type a real satellite fix would carry.
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddrStr(address);
        LocationClient.setTestLocation(fix);
    }

    private static String today() {
        // Locale.US keeps the digits ASCII whatever the default locale is, so the string matches
        // the day keys CalendarView.hasMarked is asked about.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Test
    public void clockingInMarksTodayAndTheMonthsMoveBackAndForth() {
        // Clocks in from the calendar, then reopens it to check that the server's month data shows
        // today as signed.
        MainActivity main = logIn();
        click(main, R.id.btnMyCalendar);
        SignCalendarActivity sign = next(main, SignCalendarActivity.class);
        TextView status = sign.findViewById(R.id.tv_signed_status);
        click(sign, R.id.login_time_sign);
        // The sign request is asynchronous, so the test polls the status text rather than reading
        // it right after the click.
        waitFor(() -> "已签到".equals(status.getText().toString()));
        // Once signed, the sign button stops taking clicks, so a second clock-in the same day
        // can't be sent from this screen.
        assertFalse(sign.findViewById(R.id.login_time_sign).isClickable());

        // Opened again, the month from the server marks today and the day counts as signed.
        click(sign, R.id.back_layout);
        // The back layout finishes the screen, so the next click on the main screen starts a fresh
        // calendar that must load its state from the server.
        assertTrue(sign.isFinishing());
        click(main, R.id.btnMyCalendar);
        SignCalendarActivity again = next(main, SignCalendarActivity.class);
        CalendarView month = again.findViewById(R.id.calendar_view);
        waitFor(() -> month.hasMarked(today()));
        assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_signed_status)).getText().toString());
        // On a reopened screen that is already signed, the button has no listener at all, not just
        // a disabled click.
        assertFalse(again.findViewById(R.id.login_time_sign).hasOnClickListeners());

        // The title is the 1-based month, two spaces, then the year; if now is month index 11,
        // adding one gives index 0 with year + 1, so the title reads 1 and the next year.
        Calendar now = Calendar.getInstance();
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.MONTH, 1);
        TextView title = again.findViewById(R.id.current_month);
        click(again, R.id.next_month);
        assertEquals((later.get(Calendar.MONTH) + 1) + "月  " + later.get(Calendar.YEAR), title.getText().toString());
        // back_2 returns to the current month, and today's mark is still there after paging away
        // and back.
        click(again, R.id.back_2);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月  " + now.get(Calendar.YEAR), title.getText().toString());
        assertTrue(month.hasMarked(today()));
    }

    @Test
    public void aServerErrorOnTheMonthShowsTheFailure() {
        MainActivity main = logIn();
        // Changes the user's token on the backend after login; the month request then fails and
        // the screen reports the failure as a toast.
        backend.getUser(TEL).token = "expired";
        click(main, R.id.btnMyCalendar);
        next(main, SignCalendarActivity.class);
        waitFor(() -> "获取签到记录失败".equals(toast()));
    }

    /** The meeting list as the signmeeting module opens it, with its first page loaded. */
    private static SignMeetingListActivity meetingList() {
        // setup() runs create, start and resume; the explicit intent opens the list the same way
        // the module does.
        SignMeetingListActivity list = Robolectric.buildActivity(SignMeetingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignMeetingListActivity.class)).setup().get();
        // The first page is loaded once the pull-to-refresh spinner stops.
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) list.findViewById(R.id.swipy_refresh_layout)).isRefreshing());
        return list;
    }

    /** Picks an entry of the list's sign menu (0 meeting, 1 field sign, 2 my signs). */
    private static void signMenu(SignMeetingListActivity list, int position) {
        // The title's right button shows a dialog whose list holds the menu entries, so the click
        // must come first.
        click(list, R.id.title_right_head);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        shadowOf(menu).performItemClick(position);
    }

    @Test
    public void fieldSignInSendsTitleNotePhotoAndPositionAndItsHistoryShowsIt() throws Exception {
        // The photo step writes a file, which needs external storage mounted.
        mountSdCard();
        logIn();
        locateAt(31.2304, 121.4737, "上海市黄浦区人民广场");
        SignMeetingListActivity list = meetingList();
        signMenu(list, 1);
        SignOutFirstActivity field = next(list, SignOutFirstActivity.class);
        // Location results are posted to the main looper; idling delivers them before the address
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市黄浦区人民广场", ((TextView) field.findViewById(R.id.location_address)).getText().toString());
        TextView time = field.findViewById(R.id.time);
        // Clearing the time and then sending the minute tick shows that the screen's tick receiver
        // rewrites the time as HH:mm, not just the value set at start.
        time.setText("");
        field.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()), time.getText().toString());

        // Submit checks the title first, then the photos; each check toasts and leaves the screen
        // open.
        click(field, R.id.main_submit);
        assertEquals("请填写签到主题", toast());
        type(field, R.id.main_title, "客户回访");
        type(field, R.id.content, "燃气灶安装回访");
        click(field, R.id.main_submit);
        assertEquals("暂时还未拍照", toast());

        GridView photos = field.findViewById(R.id.photo_grid_view);
        // populateItems makes the grid create its child views, so the item click at position 0
        // hits a real cell.
        shadowOf(photos).populateItems();
        shadowOf(photos).performItemClick(0);
        // bottom_menu_1 in the picture dialog starts capture, and Screens.takePhoto completes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_1).performClick();
        Screens.takePhoto(field);
        assertEquals(1, field.photoAdapter.getPathCount());

        click(field, R.id.main_submit);
        // On success the screen finishes with RESULT_OK, and the server has one sign holding the
        // typed title, note, located address and latitude.
        waitFor(field::isFinishing);
        assertEquals("签到成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(field).getResultCode());
        Map<String, Object> sent = backend.area(SignApi.class).signsOf(backend.getUser(TEL)).get(0);
        assertEquals("客户回访", sent.get("title"));
        assertEquals("燃气灶安装回访", sent.get("note"));
        assertEquals("上海市黄浦区人民广场", sent.get("address"));
        // Latitude is compared within 1e-6 because it travels as a double.
        assertEquals(31.2304, (Double) sent.get("mySignLatitue"), 1e-6);
        // imgPaths holds the upload location of the photo, so the photo is uploaded before the
        // sign is sent.
        assertTrue(((String) sent.get("imgPaths")).startsWith("http://media.example:13809/upload/"));

        // My signs: the calendar marks today; tapping it lists the sign, which opens its detail.
        signMenu(list, 2);
        SignCalendarActivity history = next(list, SignCalendarActivity.class);
        CalendarView month = history.findViewById(R.id.calendar_view);
        waitFor(() -> month.hasMarked(today()));
        tapToday(month);
        ListView signs = history.findViewById(R.id.history_list);
        // Tapping today lists that day's signs: just the one sent above.
        assertEquals(1, signs.getAdapter().getCount());
        shadowOf(signs).performItemClick(0);
        SignDetailActivity detail = next(history, SignDetailActivity.class);
        assertEquals("客户回访", ((TextView) detail.findViewById(R.id.tv_sign_title)).getText().toString());
        assertEquals("上海市黄浦区人民广场", ((TextView) detail.findViewById(R.id.sign_location)).getText().toString());
        // The detail map carries exactly one overlay for the sign's position.
        assertEquals(1, ((MapView) detail.findViewById(R.id.mapview_log)).getMap().getOverlays().size());
        GridView images = detail.findViewById(R.id.gridview_images);
        // The images grid gets its adapter asynchronously, so the test waits for it before
        // counting.
        waitFor(() -> images.getAdapter() != null);
        assertEquals("燃气灶安装回访", ((TextView) detail.findViewById(R.id.sign_note)).getText().toString());
        assertEquals(1, images.getAdapter().getCount());
    }

    @Test
    public void aFieldSignCanCarryOneRecordedVideoInsteadOfPhotos() throws Exception {
        mountSdCard();
        // Registers CircleTest's media database under the media store authority, so media store
        // queries from the recorder have a provider to answer them.
        Robolectric.setupContentProvider(CircleTest.MediaDatabase.class, MediaStore.AUTHORITY);
        logIn();
        locateAt(31.2304, 121.4737, "上海市黄浦区人民广场");
        SignMeetingListActivity list = meetingList();
        signMenu(list, 1);
        SignOutFirstActivity field = next(list, SignOutFirstActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        type(field, R.id.main_title, "现场勘查");
        GridView photos = field.findViewById(R.id.photo_grid_view);
        shadowOf(photos).populateItems();
        shadowOf(photos).performItemClick(0);
        // bottom_menu_3 starts the video recorder for a result instead of the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_3).performClick();
        ShadowActivity.IntentForResult record = shadowOf(field).getNextStartedActivityForResult();
        // Builds the recorder from the intent captured above, since Robolectric does not start it
        // on its own.
        RecorderVideoActivity recorder = Robolectric.buildActivity(RecorderVideoActivity.class, record.intent).setup().get();

        Screens.recordVideo(recorder);
        // Delivers the recorder's result back to the field screen, which then shows the video
        // layout and hides the photo grid.
        shadowOf(field).receiveResult(record.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertEquals(View.VISIBLE, field.findViewById(R.id.videolayout).getVisibility());
        assertEquals(View.GONE, photos.getVisibility());

        click(field, R.id.main_submit);
        waitFor(field::isFinishing);
        assertEquals("签到成功", toast());
        String sent = (String) backend.area(SignApi.class).signsOf(backend.getUser(TEL)).get(0).get("imgPaths");
        // imgPaths ends with the recorded file's name, so the video is uploaded in place of
        // photos.
        assertTrue(sent, sent.startsWith("http://media.example:13809/upload/") && sent.endsWith(new File(recorder.outputPath).getName()));
    }

    /** Draws the calendar as the screen would, then taps today's cell. */
    private static void tapToday(CalendarView month) {
        // A 700 px exact width with unspecified height, then layout and draw, give the view a real
        // size and its painted cells before the touch.
        month.measure(android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        month.layout(0, 0, month.getMeasuredWidth(), month.getMeasuredHeight());
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Offset of today's cell in a grid whose weeks start on Sunday; if the month starts on a
        // Wednesday (DAY_OF_WEEK 4) and today is the 10th, cell = 4 - 1 + 10 - 1 = 12, that is
        // column 5 of row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        float cellWidth = month.getWidth() / 7f;
        // The geometry takes a weekday header of half a cell width, capped at a seventh of the
        // height, above six equal week rows.
        float header = Math.min(cellWidth / 2, month.getHeight() / 7f);
        float x = cellWidth * (cell % 7) + cellWidth / 2;
        // The tap lands in the middle of the cell: the header plus 1.5 row heights down for row 1.
        float y = header + (month.getHeight() - header) / 6 * (cell / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the list's meeting at the position and taps its sign button. */
    private static SignMeetingDetailActivity tapSign(SignMeetingListActivity list, ListView meetings, int position) {
        // The item click starts the meeting detail; idling lets its posted loading and location
        // work run before the sign head is tapped.
        shadowOf(meetings).performItemClick(position);
        SignMeetingDetailActivity meeting = next(list, SignMeetingDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        click(meeting, R.id.signe_result_head_layout);
        return meeting;
    }

    /** Waits for the meeting's sign to succeed and hands its result back to the list, as the system does. */
    private static void signed(SignMeetingListActivity list, SignMeetingDetailActivity meeting) {
        waitFor(meeting::isFinishing);
        assertEquals("签到成功", toast());
        // The list started the detail for a result; passing only the result code back is enough
        // for the list to reload.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(meeting).getResultCode(), null);
    }

    @Test
    public void meetingSignInAtThePlaceAndFartherAwayAfterConfirming() {
        // Meeting times are in seconds, so the first and third meetings run from an hour ago to an
        // hour ahead and the second ended an hour ago.
        long now = System.currentTimeMillis() / 1000;
        SignApi signs = backend.area(SignApi.class);
        signs.addMeeting("季度服务会议", "城东服务网点会议室", "请准时参加", 31.2304, 121.4737, now - 3600, now + 3600);
        signs.addMeeting("年度总结会", "总部大厅", "", 31.2304, 121.4737, now - 7200, now - 3600);
        // This meeting lies 0.01 degrees of latitude north of the fix, which the confirmation
        // dialog reports as 1 km.
        signs.addMeeting("安全培训", "城西仓库", "", 31.2404, 121.4737, now - 3600, now + 3600);
        logIn();
        locateAt(31.2304, 121.4737, "上海市黄浦区人民广场");
        SignMeetingListActivity list = meetingList();
        ListView meetings = list.findViewById(R.id.contacts_list);
        assertEquals(3, meetings.getAdapter().getCount());
        shadowOf(meetings).populateItems();
        // Row 0 is in its period and row 1 has ended, and each shows its own status label.
        assertEquals("考核期", ((TextView) meetings.getChildAt(0).findViewById(R.id.status)).getText().toString());
        assertEquals("已过期", ((TextView) meetings.getChildAt(1).findViewById(R.id.status)).getText().toString());

        SignMeetingDetailActivity atThePlace = tapSign(list, meetings, 0);
        assertEquals("季度服务会议", ((TextView) atThePlace.findViewById(R.id.str_result_title)).getText().toString());
        signed(list, atThePlace);
        // After the result reaches the list, it reloads and row 0's model is marked signed.
        waitFor(() -> ((SignModel) meetings.getAdapter().getItem(0)).isSigned());

        SignMeetingDetailActivity away = tapSign(list, meetings, 2);
        // Signing away from the place first shows a dialog with the distance; the sign goes
        // through only after confirming.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("你当前的位置距离要求签到的位置相差1千米,是否继续签到",
                ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        ask.findViewById(R.id.btn_confirm).performClick();
        signed(list, away);
        waitFor(() -> ((SignModel) meetings.getAdapter().getItem(2)).isSigned());
    }

    @Test
    public void aMeetingOpenUntilFarAheadIsInItsPeriod() {
        long now = System.currentTimeMillis() / 1000;
        // A meeting with this fixed end time shows the same in-period label as one ending within
        // the hour.
        backend.area(SignApi.class).addMeeting("长期培训", "总部大厅", "", 31.2304, 121.4737, now - 3600, 4102444800L);
        logIn();
        ListView meetings = meetingList().findViewById(R.id.contacts_list);
        shadowOf(meetings).populateItems();
        assertEquals("考核期", ((TextView) meetings.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void theMeetingListLoadsItsNextPageAtTheEnd() {
        long now = System.currentTimeMillis() / 1000;
        // Twelve meetings with the same times, two more than the first page shows.
        for (int i = 1; i <= 12; i++) {
            backend.area(SignApi.class).addMeeting("例会" + i, "会议室", "", 31.2304, 121.4737, now, now + 3600);
        }
        logIn();
        SignMeetingListActivity list = meetingList();
        ListView meetings = list.findViewById(R.id.contacts_list);
        // The first page holds 10 rows.
        assertEquals(10, meetings.getCount());
        meetings.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling at the last row makes the scroll listener fetch the next page, which appends the
        // remaining two.
        shadowOf(meetings).getOnScrollListener().onScrollStateChanged(meetings, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> meetings.getCount() == 12);
        meetings.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        int last = meetings.getChildCount() - 1;
        // The appended rows come last in the order they were added.
        assertEquals("例会12", ((TextView) meetings.getChildAt(last).findViewById(R.id.meeting_title)).getText().toString());
        assertEquals("例会11", ((TextView) meetings.getChildAt(last - 1).findViewById(R.id.meeting_title)).getText().toString());
    }
}
