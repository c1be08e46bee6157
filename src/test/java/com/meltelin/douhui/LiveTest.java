/*
 * Robolectric tests for the live module, each run against an in-process backend whose LiveApi and
 * CircleApi areas hold lives and company-feed moments, plus a chat server that is reset before
 * each test. A test seeds lives through LiveApi, logs in with the Screens helpers, opens the
 * module from the job tab's grid, then taps views and checks both what the screens show and what
 * the backend recorded. The helpers lay grids out on a tall screen so every row can be read,
 * switch tabs and wait for their refresh to end, and inject chat-room messages as other users.
 * Timing comes from advancing the main looper or from polling with waitFor.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alex.livertmppushsdk.RtmpSessionManager;
import com.alex.livertmppushsdk.SWVideoEncoder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.view.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSurfaceView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.BackendServer;
import standin.CircleApi;
import standin.LiveApi;

/** The live module: lists, preparing and pushing a live, watching with comments, sharing, recordings. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Built fresh in setUp for every test; the areas below and both users come from it.
     */
    private BackendServer backend;
    private LiveApi lives;
    private CircleApi circles;
    /**
     * The account for Screens.TEL that logIn signs in as; the tests expect its name to show as 张工.
     */
    private BackendServer.User me;
    /**
     * A second account whose lives and comments appear to the logged-in user; its name shows as
     * 李工.
     */
    private BackendServer.User colleague;

    @Before
    public void setUp() throws Exception {
        // Resetting first keeps chat rooms and messages from an earlier test out of this one.
        EMServer.reset();
        backend = Screens.backend();
        lives = backend.area(LiveApi.class);
        circles = backend.area(CircleApi.class);
        me = backend.getUser(TEL);
        colleague = backend.addUser("13900000001", "123456", "李工", "城东服务网点");
        // With this registered, the job tab's grid has the live module at position 0, which
        // openModule clicks.
        backend.addModule("直播", 2, "live", null);
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the job tab's live module and waits for the living tab's first page. */
    private static LiveFragmentActivity openModule(MainActivity main) {
        GridView grid = main.findViewById(R.id.grid);
        // The main screen's grid loads its modules asynchronously, so the clock is advanced before
        // the adapter is polled for its first entry.
        idleFor(1000);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // getView builds the first cell on its own, without a layout pass, so it can be clicked
        // straight away.
        grid.getAdapter().getView(0, null, grid).performClick();
        LiveFragmentActivity module = next(main, LiveFragmentActivity.class);
        idleFor(300);
        // The living tab starts refreshing when the module opens; once refreshing stops, its first
        // page is in the adapter.
        waitFor(() -> !refresh(module, R.id.swiperefresh_live_living).isRefreshing());
        return module;
    }

    private static android.support.v4.widget.SwipeRefreshLayout refresh(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static GridView grid(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row the grid shows at a position, laid out on a screen tall enough for every row. */
    private static View row(GridView grid, int position) {
        // The screen is 720 pixels wide and 20000 tall, measured exactly, so every row of these
        // small lists becomes a child view.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 20000);
        // Adapter positions are turned into child indexes; with the first visible position at 0,
        // position 9 is child 9.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Shows a tab and waits for its first page. */
    private static GridView tab(Activity module, int tabId, int refreshId, int gridId) {
        click(module, tabId);
        // A tab click starts a refresh, and the grid is returned only after it ends, so its first
        // page is loaded.
        waitFor(() -> !refresh(module, refreshId).isRefreshing());
        return grid(module, gridId);
    }

    /**
     * The live that the app shared is the company feed's newest moment, a live (type 3): the feed opened from its
     * module (after the live module on the job tab) shows it, and a tap on it opens the live player on that live.
     */
    private void sharedToTheFeed(MainActivity main, LiveApi.Live live, String creator) {
        // Sharing is asynchronous: the test waits for moment "1" to get attachments, and its first
        // attachment type, 3, marks it as a live.
        waitFor(() -> circles.attachments("1") != null);
        assertEquals(3, circles.attachments("1").get(0));
        GridView grid = main.findViewById(R.id.grid);
        // Position 1 of the grid is the feed module, which comes after the live module.
        grid.getAdapter().getView(1, null, grid).performClick();
        CircleListActivity feed = next(main, CircleListActivity.class);
        idleFor(500);
        // The feed loads its moments asynchronously, so the test waits until the adapter has at
        // least one.
        waitFor(() -> feed.circleAdapter.getCount() > 0);
        ListView list = feed.findViewById(R.id.listview);
        // The feed lists the newest moment first, so row 0 holds the share.
        View shared = list.getAdapter().getView(0, null, list).findViewById(R.id.explain_content);
        assertEquals(View.VISIBLE, shared.getVisibility());
        // The shared text joins the creator's name and the live's title with " \n" between them.
        assertEquals("我分享了来自" + creator + "的直播 \n" + live.Title, text(shared, R.id.publish_time));
        shared.performClick();
        Intent player = shadowOf(feed).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the live as a serialized LiveBean, whose URL must match the
        // backend's, and is told it is a live and not a recording.
        assertEquals(live.LiveUrl, ((LiveBean) player.getSerializableExtra("extra_url")).getLiveUrl());
        assertTrue(player.getBooleanExtra("extra_is_live", false));
    }

    @Test
    public void theModuleListsLivesNowUpcomingAndRecordedInPages() {
        // Eleven lives are started, one more than a page, so the living tab needs a second page.
        for (int i = 1; i <= 11; i++) {
            lives.startLive(colleague, "燃气灶维修" + i, false);
        }
        // Start times are in seconds; this booking is an hour ahead, so it belongs in the upcoming
        // tab only.
        lives.bookLive(colleague, "热水器安装讲解", System.currentTimeMillis() / 1000 + 3600, false);
        // This live is started with recording on and then finished, so it appears only in the
        // recorded tab.
        lives.finishLive(lives.startLive(colleague, "壁挂炉保养", true));
        MainActivity main = logIn();
        LiveFragmentActivity module = openModule(main);
        assertEquals("直播", ((TextView) module.findViewById(R.id.title_name)).getText().toString());
        GridView living = grid(module, R.id.gv_live_living);
        // The first page holds 10 of the 11 running lives, newest first, so 燃气灶维修11 is at position
        // 0.
        assertEquals(10, living.getAdapter().getCount());
        assertEquals("燃气灶维修11", text(row(living, 0), R.id.live_title));
        assertEquals("李工", text(row(living, 0), R.id.live_name));

        // Scrolled to the end, the tab asks for its next page.
        row(living, 9);
        // The grid's scroll listener is taken from its shadow and sent an idle state; because row
        // 9, the last one, is laid out, the tab loads its next page.
        AbsListView.OnScrollListener scroll = shadowOf(living).getOnScrollListener();
        scroll.onScrollStateChanged(living, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> living.getAdapter().getCount() == 11);
        // The second page adds the oldest live, 燃气灶维修1, at position 10.
        assertEquals("燃气灶维修1", text(row(living, 10), R.id.live_title));

        GridView will = tab(module, R.id.live_tab_will, R.id.swiperefresh_live_will, R.id.gv_live_will);
        // Each tab shows only its own grid; switching hides the previous one.
        assertEquals(View.GONE, living.getVisibility());
        assertEquals(1, will.getAdapter().getCount());
        assertEquals("热水器安装讲解", text(row(will, 0), R.id.live_title));
        // Upcoming rows show their booked date.
        assertEquals(View.VISIBLE, row(will, 0).findViewById(R.id.live_locked_date).getVisibility());

        GridView recorded = tab(module, R.id.live_tab_record, R.id.swiperefresh_live_record, R.id.gv_live_record);
        assertEquals(View.GONE, will.getVisibility());
        assertEquals(1, recorded.getAdapter().getCount());
        assertEquals("壁挂炉保养", text(row(recorded, 0), R.id.live_title));
        // Recorded rows show a status marker.
        assertEquals(View.VISIBLE, row(recorded, 0).findViewById(R.id.live_status).getVisibility());
    }

    @Test
    public void endingALiveAsksFirstAndOnlyTheCreatorsOwnLiveOffersIt() {
        // Lives are listed newest first, so mine is at row 0 and the colleague's is at row 1.
        LiveApi.Live theirs = lives.startLive(colleague, "燃气灶维修", false);
        LiveApi.Live mine = lives.startLive(me, "我的直播", false);
        MainActivity main = logIn();
        LiveFragmentActivity module = openModule(main);
        GridView living = grid(module, R.id.gv_live_living);
        assertEquals(2, living.getAdapter().getCount());

        // Long-pressing someone else's live must open no dialog, which the test checks by seeing
        // that the latest dialog is still the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        row(living, 1).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        row(living, 0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("结束直播吗", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        // Ending happens only after confirmation; the row then leaves the grid, and the backend
        // marks only my live as ended.
        ask.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> living.getAdapter().getCount() == 1);
        assertEquals("燃气灶维修", text(row(living, 0), R.id.live_title));
        assertEquals(LiveApi.ENDED, lives.live(mine.Id).Status);
        assertEquals(LiveApi.LIVE, lives.live(theirs.Id).Status);
    }

    /** "我要直播" and one of its options (立即直播 or 预约直播) open the prepare screen. */
    private static LivePusherPerpareActivity prepare(LiveFragmentActivity module, int option) {
        // The "我要直播" button opens a dialog of options, and the chosen option closes it before the
        // prepare screen starts.
        click(module, R.id.live_push);
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(option).performClick();
        assertFalse(options.isShowing());
        return next(module, LivePusherPerpareActivity.class);
    }

    /** Takes the cover with the camera, as the cover's menu offers. */
    private static void takeCover(LivePusherPerpareActivity prepare) throws Exception {
        click(prepare, R.id.cover_image);
        // The first menu entry takes the photo with the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_1).performClick();
        Screens.takePhoto(prepare);
        // Removes the camera intent from the started-activity queue, so the next next() call finds
        // the screen that comes after it.
        shadowOf(prepare).getNextStartedActivity();
    }

    @Test
    public void goingLiveNowCreatesTheLiveWithItsCoverSharesItAndStartsPushing() throws Exception {
        // The tests that take a cover mount external storage first.
        Screens.mountSdCard();
        // The feed module is registered so the share can be found later at grid position 1.
        backend.addModule("公司圈子", 2, "circle", null);
        MainActivity main = logIn();
        LiveFragmentActivity module = openModule(main);
        LivePusherPerpareActivity prepare = prepare(module, R.id.option_just_chat);
        assertEquals("开始直播", ((TextView) prepare.findViewById(R.id.title_name)).getText().toString());
        // Going live at once needs no start time, so the time picker is hidden.
        assertEquals(View.GONE, prepare.findViewById(R.id.choose_time_area).getVisibility());

        // Publishing checks the title before the cover, so each missing field gives its own toast
        // in that order.
        click(prepare, R.id.publish_button);
        assertEquals("请填写标题", toast());
        type(prepare, R.id.title_edittext, "燃气灶维修演示");
        click(prepare, R.id.publish_button);
        assertEquals("请上传封面", toast());
        takeCover(prepare);
        // These two toggles are clicked on, and their views become selected.
        click(prepare, R.id.is_record_area);
        click(prepare, R.id.console_right_layout);
        assertTrue(prepare.findViewById(R.id.vedio_record_img_view).isSelected());
        assertTrue(prepare.findViewById(R.id.console_right_icon).isSelected());

        click(prepare, R.id.publish_button);
        // Publishing starts the pusher and finishes the prepare screen.
        LivePusherActivity pusher = next(prepare, LivePusherActivity.class);
        assertTrue(prepare.isFinishing());
        LiveApi.Live live = lives.livesOf(me).get(0);
        assertEquals("燃气灶维修演示", live.Title);
        assertEquals(LiveApi.LIVE, live.Status);
        assertTrue(live.IsVideo);
        // The cover was uploaded, and the live's image URL points at the media server's upload
        // path.
        assertTrue(live.ImgUrl.startsWith("http://media.example:13809/upload/"));
        LiveBean pushed = (LiveBean) pusher.getIntent().getSerializableExtra("extra_live_bean");
        assertEquals(live.LiveUrl, pushed.getLiveUrl());
        assertTrue(pusher.getIntent().getBooleanExtra("extra_need_record", false));
        // The live goes to the company feed as a live moment.
        sharedToTheFeed(main, live, "张工");
    }

    @Test
    public void aBookedLiveIsScheduledWithAGalleryCoverAndItsCreatorStartsItFromTheUpcomingTab() throws Exception {
        Screens.mountSdCard();
        MainActivity main = logIn();
        LiveFragmentActivity module = openModule(main);
        // The second option books a live: the screen is titled 预约直播 and hides the right-hand
        // console toggle.
        LivePusherPerpareActivity prepare = prepare(module, R.id.option_record_play);
        assertEquals("预约直播", ((TextView) prepare.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.GONE, prepare.findViewById(R.id.console_right_layout).getVisibility());
        type(prepare, R.id.title_edittext, "热水器安装讲解");

        // The cover comes from the gallery.
        java.io.File picture = new java.io.File(prepare.getCacheDir(), "cover.jpg");
        // A real 200x150 JPEG is written to the cache directory, so the gallery result points at a
        // file the screen can read.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(200, 150, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(prepare, R.id.cover_image);
        // The second menu entry picks from the gallery through an ACTION_PICK request for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_2).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(prepare).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, gallery.intent.getAction());
        // Removes the same start from the plain started-activity queue, so later next() calls are
        // not confused by it.
        shadowOf(prepare).getNextStartedActivity();
        // The picked file's URI is returned as if the gallery had answered.
        shadowOf(prepare).receiveResult(gallery.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));

        // The time wheel: the same day next year, at half past the hour.
        click(prepare, R.id.choose_time_area);
        // The time wheels open in a dialog; the year wheel moves one item forward, to next year.
        Dialog wheels = ShadowDialog.getLatestDialog();
        WheelView year = wheels.findViewById(R.id.select_wheel_1);
        year.setCurrentItem(year.getCurrentItem() + 1);
        ((WheelView) wheels.findViewById(R.id.select_wheel_5)).setCurrentItem(30);
        wheels.findViewById(R.id.confirm_btn).performClick();
        String shown = ((TextView) prepare.findViewById(R.id.choose_time_text)).getText().toString();
        // The minute wheel, set to item 30, shows as ":30".
        assertTrue(shown.endsWith(":30"));
        click(prepare, R.id.publish_button);
        // Booking is asynchronous, so the test waits for the screen to finish before reading the
        // toast.
        waitFor(prepare::isFinishing);
        assertEquals("预约成功", toast());
        LiveApi.Live booked = lives.livesOf(me).get(0);
        assertEquals(LiveApi.BOOKED, booked.Status);
        // The date is a year ahead, at least 365 days, which is well past 300 × 86400 = 25,920,000
        // seconds from now.
        assertTrue(Long.parseLong(booked.StartTime) > System.currentTimeMillis() / 1000 + 300 * 86400L);
        // The shown text must match the booked start time, converted from seconds to milliseconds
        // and formatted in the default time zone.
        assertEquals(shown, new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(Long.parseLong(booked.StartTime) * 1000)));
        assertTrue(booked.ImgUrl.startsWith("http://media.example:13809/upload/"));

        // Its creator taps it in the upcoming tab and starts it.
        GridView will = tab(module, R.id.live_tab_will, R.id.swiperefresh_live_will, R.id.gv_live_will);
        // Tapping my own booked live reopens the prepare screen with its title filled in and
        // locked.
        row(will, 0).performClick();
        LivePusherPerpareActivity start = next(module, LivePusherPerpareActivity.class);
        assertEquals("热水器安装讲解", ((TextView) start.findViewById(R.id.title_edittext)).getText().toString());
        assertFalse(start.findViewById(R.id.title_edittext).isEnabled());
        click(start, R.id.publish_button);
        LivePusherActivity pusher = next(start, LivePusherActivity.class);
        // Publishing from there starts the booked live itself, with no new one created; the pusher
        // gets its id and chat room.
        assertEquals(LiveApi.LIVE, lives.live(booked.Id).Status);
        LiveBean pushed = (LiveBean) pusher.getIntent().getSerializableExtra("extra_live_bean");
        assertEquals(booked.Id, pushed.getId());
        assertEquals(lives.live(booked.Id).ChatRoomId, pushed.getChatRoomId());
    }

    /** A comment from another user in the live's chat room, as his app sends it. */
    private static void comment(BackendServer.User from, String roomId, String text) {
        // Built as a received text message sent to the room as a chat-room message, carrying the
        // sender's name in its "realname" attribute, which the comment list shows before the text.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(from.tel);
        message.setTo(roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("realname", from.name);
        EMServer.receiveMessage(message);
    }

    /** The lines the screen's comment list shows. */
    private static List<String> comments(Activity live) {
        ListView list = live.findViewById(R.id.messageList);
        List<String> lines = new ArrayList<String>();
        // Each row of the comment list is a TextView, so its text is the line as shown.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return lines;
    }

    @Test
    public void pushingJoinsTheChatRoomShowsCommentsStreamsTheCameraAndOnExitEndsTheLive() {
        // The last argument turns recording on for this booked live, which the later checks on
        // recording and on the recording URL rely on.
        LiveApi.Live booked = lives.bookLive(me, "壁挂炉保养直播", System.currentTimeMillis() / 1000 + 3600, true);
        // A back camera (id 0, orientation 90) and a front camera (id 1, orientation 270) are
        // registered so the pusher has cameras to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        MainActivity main = logIn();
        LiveFragmentActivity module = openModule(main);
        GridView will = tab(module, R.id.live_tab_will, R.id.swiperefresh_live_will, R.id.gv_live_will);
        row(will, 0).performClick();
        LivePusherPerpareActivity start = next(module, LivePusherPerpareActivity.class);
        click(start, R.id.publish_button);
        LivePusherActivity pusher = next(start, LivePusherActivity.class);
        String roomId = lives.live(booked.Id).ChatRoomId;
        String url = lives.live(booked.Id).LiveUrl;

        // The camera's preview starts on the surface and its frames go out encoded on the live's URL.
        SurfaceView surface = pusher.findViewById(R.id.camera_preview_surface);
        // Robolectric creates no real surface, so every callback registered on the fake holder is
        // told the surface exists, and that starts the camera preview.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(pusher.camera).isPreviewing());
        // One preview frame of 640 × 480 × 3 / 2 = 460800 bytes, the size of a 640x480 frame at 12
        // bits per pixel.
        shadowOf(pusher.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        // The frame is encoded and pushed, so bytes arrive at the RTMP session for the live's URL.
        waitFor(() -> RtmpSessionManager.received(url).length > 0);
        byte[] stream = RtmpSessionManager.received(url);
        assertEquals(0x67, stream[4]);
        idleFor(1000);
        // After one second the elapsed-time title reads 00:00:01.
        assertEquals("00:00:01", ((TextView) pusher.findViewById(R.id.title_text)).getText().toString());
        // Since the booking asked for recording, the backend starts recording once the stream
        // flows.
        waitFor(() -> lives.live(booked.Id).recording);

        // A colleague comes in and comments.
        EMServer.enterChatRoom(roomId, colleague.tel);
        // The colleague has entered the room, so the list gets both this comment and an arrival
        // line ending in 进入了直播间.
        comment(colleague, roomId, "主播讲得好");
        waitFor(() -> comments(pusher).contains("李工 : 主播讲得好"));
        waitFor(() -> comments(pusher).stream().anyMatch(line -> line.endsWith("进入了直播间")));

        // Leaving asks first, then ends the stream and the live, which keeps its recording.
        click(pusher, R.id.close_live_button);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗", shadowOf(ask).getMessage().toString());
        // Leaving is confirmed; the pusher stops running, releases its camera, ends the live and
        // leaves the chat room.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(pusher::isFinishing);
        assertFalse(pusher.running);
        assertNull(pusher.camera);
        waitFor(() -> lives.live(booked.Id).Status == LiveApi.ENDED);
        // An ended recorded live's URL switches to its recording: the media server's record path,
        // the live's id and ".h264".
        assertEquals("http://media.example:13809/record/" + booked.Id + ".h264", lives.live(booked.Id).LiveUrl);
        assertEquals(null, EMClient.getInstance().chatroomManager().getChatRoom(roomId));
    }

    /** A private field of the app's object or of a stand-in, as a debugger shows it. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void watchingPlaysTheLiveJoinsItsRoomSendsAndShowsCommentsSharesItAndLeavesWhenItEnds() throws Exception {
        LiveApi.Live live = lives.startLive(colleague, "燃气灶维修", false);
        backend.addModule("公司圈子", 2, "circle", null);
        MainActivity main = logIn();
        LiveFragmentActivity module = openModule(main);
        row(grid(module, R.id.gv_live_living), 0).performClick();
        // The module starts the player for a result; the same intent is rebuilt below through a
        // controller, so the player's later lifecycle steps can be driven.
        Intent watch = shadowOf(module).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), watch.getComponent().getClassName());
        ActivityController<LivePlayerActivity> controller = Robolectric.buildActivity(LivePlayerActivity.class, watch).setup();
        LivePlayerActivity player = controller.get();
        Object video = field(player, "playerView");
        // The player's view has been given the live's URL and is playing.
        assertEquals(live.LiveUrl, field(video, "playSource"));
        assertEquals(true, field(video, "playing"));
        assertEquals("燃气灶维修", ((TextView) player.findViewById(R.id.live_play_title3)).getText().toString());
        assertEquals("李工", ((TextView) player.findViewById(R.id.live_play_creator)).getText().toString());
        assertEquals("2", ((TextView) player.findViewById(R.id.online_watch_count)).getText().toString());

        // My comment goes to the room; the presenter's shows up.
        assertFalse(player.findViewById(R.id.live_tab_action_tv).isEnabled());
        type(player, R.id.live_tab_comment_tv, "请问是哪个型号");
        assertTrue(player.findViewById(R.id.live_tab_action_tv).isEnabled());
        click(player, R.id.live_tab_action_tv);
        // Sending clears the box. My own line is shown as "我 ：" with a full-width colon, while
        // other users' lines use " : ".
        assertEquals("", ((TextView) player.findViewById(R.id.live_tab_comment_tv)).getText().toString());
        assertTrue(comments(player).contains("我 ：请问是哪个型号"));
        // The message just sent is the last one in the player's list; it went to the live's room,
        // succeeded, and carries my name.
        EMMessage sent = player.messages.get(player.messages.size() - 1);
        assertEquals(live.ChatRoomId, sent.getTo());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals("张工", sent.getStringAttribute("realname", null));
        comment(colleague, live.ChatRoomId, "是JZT-2号");
        waitFor(() -> comments(player).contains("李工 : 是JZT-2号"));

        // Shared to the circle after asking.
        click(player, R.id.live_comment_toggle);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否分享到圈子?", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        // Confirming the dialog shares the live to the company feed, which is checked at the end.
        ask.findViewById(R.id.btn_confirm).performClick();

        // The presenter ends the live: the screen asks to leave, and the list no longer shows it.
        lives.finishLive(live);
        // When the live ends, the player is notified; idling runs that notice so its leave dialog
        // is showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog left = ShadowDialog.getLatestDialog();
        assertEquals("主播已经退出直播了,是否退出?", ((TextView) left.findViewById(R.id.dialog_title)).getText().toString());
        left.findViewById(R.id.btn_confirm).performClick();
        assertTrue(player.isFinishing());
        // Driving the lifecycle to destroy must release the wake lock the player held.
        controller.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The player's OK result is handed back to the module, which refreshes its living tab; the
        // ended live is gone.
        shadowOf(module).receiveResult(shadowOf(module).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> grid(module, R.id.gv_live_living).getAdapter().getCount() == 0);
        // The share is in the company feed.
        sharedToTheFeed(main, live, "李工");
    }

    /** The contrast of a comment line on what shows behind it, composed from the screen's white down to its list. */
    private static double contrast(ListView list, String comment) {
        // Rows are built one by one until a row's text matches the comment.
        TextView line = null;
        for (int i = 0; line == null || !comment.contentEquals(line.getText()); i++) {
            line = (TextView) list.getAdapter().getView(i, null, list);
        }
        List<View> chain = new ArrayList<View>();
        // Walks up the parents until one is not a View, inserting each at the front, so the chain
        // runs from the root down to the list.
        for (View view = list; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            chain.add(0, view);
        }
        // Starting from white, each ColorDrawable background is laid over the color below, so a
        // partly transparent background blends with what lies under it; if no ancestor has a
        // ColorDrawable, the background stays white.
        int back = Color.WHITE;
        for (View view : chain) {
            if (view.getBackground() instanceof ColorDrawable) {
                back = ColorUtils.compositeColors(((ColorDrawable) view.getBackground()).getColor(), back);
            }
        }
        // The result is a ratio from 1 to 21; for example, black text on plain white gives 21.
        return ColorUtils.calculateContrast(line.getCurrentTextColor(), back);
    }

    @Test
    public void watchersReadTheCommentsCollapsedAndExpanded() {
        LiveApi.Live live = lives.startLive(colleague, "燃气灶维修", false);
        LiveFragmentActivity module = openModule(logIn());
        row(grid(module, R.id.gv_live_living), 0).performClick();
        LivePlayerActivity player = next(module, LivePlayerActivity.class);
        comment(colleague, live.ChatRoomId, "是JZT-2号");
        waitFor(() -> comments(player).contains("李工 : 是JZT-2号"));
        ListView list = player.findViewById(R.id.messageList);
        // The line must reach a 4.5:1 contrast both collapsed and, after the toggle and its 500 ms
        // to settle, expanded.
        assertTrue(contrast(list, "李工 : 是JZT-2号") >= 4.5);
        click(player, R.id.toggle_btn);
        idleFor(500);
        assertTrue(contrast(list, "李工 : 是JZT-2号") >= 4.5);
    }

    @Test
    public void aRecordedLivePlaysItsRecording() throws Exception {
        LiveApi.Live live = lives.startLive(colleague, "壁挂炉保养", true);
        // The presenter's phone streams one frame, then he ends the live.
        SWVideoEncoder encoder = new SWVideoEncoder(480, 640, 20, 800000);
        encoder.start(ImageFormat.NV21);
        byte[] frame = encoder.EncoderH264(new byte[480 * 640 * 3 / 2]);
        RtmpSessionManager session = new RtmpSessionManager();
        // The session pushes that single frame to the live's URL and stops, and finishing the live
        // turns what was pushed into its recording.
        session.Start(live.LiveUrl);
        session.InsertVideoData(frame);
        session.Stop();
        lives.finishLive(live);
        MainActivity main = logIn();
        LiveFragmentActivity module = openModule(main);
        GridView recorded = tab(module, R.id.live_tab_record, R.id.swiperefresh_live_record, R.id.gv_live_record);
        row(recorded, 0).performClick();
        LivePlayRecordActivity record = next(module, LivePlayRecordActivity.class);
        String url = "http://media.example:13809/record/" + live.Id + ".h264";
        // The recording screen plays the record URL built from the live's id.
        assertEquals(url, shadowOf((VideoView) record.findViewById(R.id.videoView)).getVideoURIString());
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The downloaded recording must match the pushed frame byte for byte.
            assertArrayEquals(frame, in.readAllBytes());
        }
        // The back control finishes the recording screen.
        click(record, R.id.back_layout);
        assertTrue(record.isFinishing());
    }
}
