/*
 * Drives the main screen under Robolectric against a backend that each test seeds through its
 * admin areas. Most tests log in through the real login screen, build MainActivity from the intent
 * that login started, then advance the main looper and poll with waitFor until the screen, the
 * local database or the application reflects the seeded data. The helpers share the backend, admin
 * area and application that setUp assigns, and JUnit runs setUp before every test. Pushes are
 * simulated as application broadcasts, and chat events go through EMServer.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.PWD;
import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmDialog2;
import com.meltelin.douhui.dialog.CustomNoSelectDialog;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.douhui.upload.UploadOrderService;
import com.meltelin.kuaike.bean.JobItemBean;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.response.CustomNoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.BackendServer;
import standin.CrmApi;
import standin.MainApi;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Tests seed users, modules, orders, messages and versions through this, and read back what
     * the app sent.
     */
    private BackendServer backend;
    /**
     * Admin area of the backend, used for banners, courseware, outlets, messages, notices and
     * dictionary changes.
     */
    private MainApi admin;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        admin = backend.area(MainApi.class);
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in through the login screen, as the start does; returns the intent that opens the main screen. */
    private Intent logIn() {
        // setup() takes the activity through create, start and resume, so the form views exist
        // before typing into them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_id, TEL);
        type(login, R.id.login_password_id, PWD);
        click(login, R.id.login_bntn_login_ID);
        // A one-element array lets the lambda below store the intent, because a lambda may only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // Polls rather than checking once, since login starts the next activity only after its
        // request completes.
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        return started[0];
    }

    private MainActivity mainScreen() {
        // Building from the login intent hands MainActivity whatever extras login put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        // Runs the main-looper tasks that fall due in the first second, so start-up posts have
        // fired before a test inspects the screen.
        idleFor(1);
        return main;
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that comes due, so delayed
     * posts and timers fire without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Pulls the refresh layout around the view down, as a finger would. */
    private static void pull(View view) throws Exception {
        // The view must sit inside a SwipeRefreshLayout; otherwise this walk leaves the view tree
        // and fails at the root.
        while (!(view instanceof SwipeRefreshLayout)) {
            view = (View) view.getParent();
        }
        // The listener is read by reflection because SwipeRefreshLayout exposes no getter.
        // setRefreshing(true) does not notify it, so onRefresh is called by hand after the spinner
        // state is set, as a real pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) view).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    /**
     * Counts the adapter's items rather than drawn children, so it reflects loaded modules even
     * before layout.
     */
    private static int count(Activity activity, int gridId) {
        return ((GridView) activity.findViewById(gridId)).getAdapter().getCount();
    }

    /**
     * Sends the broadcast the push receiver listens for. idle() then delivers it and runs anything
     * it posts at once.
     */
    private void push(String action, String extra, String payload) {
        app.sendBroadcast(new Intent(action).putExtra(extra, payload));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabBarAndPagerMoveTogether() {
        MainActivity main = mainScreen();
        ViewPager pager = main.findViewById(R.id.pager);
        // Index i in both arrays belongs to pager page i.
        int[] tabs = {R.id.xueyuan_tab, R.id.job_center_tab, R.id.personal_center_tab};
        int[] labels = {R.id.tab_text_xueyuan, R.id.tab_text_job, R.id.tab_text_center};
        // The order 1, 2, 0 makes each click change the page and ends back on the first, and each
        // step checks that exactly one label is selected.
        for (int page : new int[] {1, 2, 0}) {
            click(main, tabs[page]);
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < labels.length; i++) {
                assertEquals(i == page, main.findViewById(labels[i]).isSelected());
            }
        }
        // The reverse direction: moving the pager alone must update the tab labels.
        pager.setCurrentItem(2);
        assertTrue(main.findViewById(R.id.tab_text_center).isSelected());
        assertFalse(main.findViewById(R.id.tab_text_xueyuan).isSelected());
    }

    @Test
    public void homeTabShowsModulesAndPullReloadsBannersAndLatestCourseware() throws Exception {
        // A module added with 1 lands in jobGrid, and one added with 2 lands in grid, as the waits
        // in these tests show.
        backend.addModule("课程库", 1, "courselibrary", null);
        admin.addBanner(1, "新品发布", "http://media.example:13809/banner1.png", "http://www.example.com/news/1", 1);
        admin.addCourseware("cw1", "燃气热水器安装", 6);
        MainActivity main = mainScreen();
        waitFor(() -> count(main, R.id.jobGrid) == 1);
        // The courseware grid starts empty and holds cw1 only after a read of it is reported and
        // the screen is pulled.
        assertEquals(0, count(main, R.id.coursewareGrid));

        NetController.getInstance().reportCoursewareReadDuration(main.app.getLoginAccessToken(), "cw1", 120);
        // The report goes out on its own; the pull's requests come after it has reached the backend.
        waitFor(() -> backend.lastSent("ReportCoursewareReadDuration") != null);
        pull(main.findViewById(R.id.vpageBanner));
        // The dots layout gets one child per banner, so one seeded banner gives one dot.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.layoutDots)).getChildCount() == 1
                && count(main, R.id.coursewareGrid) == 1);

        ViewPager banner = main.findViewById(R.id.vpageBanner);
        // Down and up 4 pixels apart, 50 ms later, count as a tap rather than a swipe, so the
        // banner opens its link in the web screen.
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 104, 50, 0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/news/1", web.getStringExtra("extra_url"));

        // A second instance built without the login intent still shows the dot, so the banners
        // outlive the first activity.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) later.findViewById(R.id.layoutDots)).getChildCount());
    }

    @Test
    public void everyModuleOfBothGridsOpensItsScreen() {
        // After the extra H5 module with no system name, the grids hold 12 and 8 modules, as the
        // wait below requires.
        admin.addStandardModules();
        backend.addModule("积分商城", 2, null, "http://mall.example/index.html");
        // Maps each system name to the expected activity's simple name, optionally followed by one
        // int extra written as key=value. The null key stands for the H5 module, which a
        // LinkedHashMap accepts.
        Map<String, String> screens = new LinkedHashMap<String, String>();
        screens.put("workcenter", "KWorkCenterActivity");
        screens.put("onlineorder", "KOnlineListActivity");
        screens.put("guiderorder", "KOnlineListActivity type=1");
        screens.put("onlinecheck", "KOnlineListActivity type=2");
        screens.put("repairbaodian", "KWorkRepairBaodianActivity");
        screens.put("machinehistory", "KWorkMachineHistoryActivity");
        screens.put("notification", "JobNotificationListActivity");
        screens.put("message", "MsgListActivity");
        screens.put("contacts", "ContactActivity");
        screens.put("signmeeting", "SignMeetingListActivity");
        screens.put("callpad", "CallPadActivity");
        screens.put("courselibrary", "CourseLibraryActivity");
        screens.put("mycourse", "CourseListActivity");
        screens.put("exam", "ExamListsActivity");
        screens.put("investigate", "ExamListsActivity extra_type=1");
        screens.put("live", "LiveFragmentActivity");
        screens.put("circle", "CircleListActivity");
        screens.put("topic", "TopicListActivity");
        screens.put("question", "TopicListActivity extra_type=2");
        screens.put(null, "CommWebViewActivity");
        MainActivity main = mainScreen();
        waitFor(() -> count(main, R.id.grid) == 12 && count(main, R.id.jobGrid) == 8);

        for (int gridId : new int[] {R.id.grid, R.id.jobGrid}) {
            GridView grid = main.findViewById(gridId);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                JobItemBean module = (JobItemBean) grid.getAdapter().getItem(i);
                // getView builds a fresh row, and performClick fires the click listener the
                // adapter attached to it.
                grid.getAdapter().getView(i, null, grid).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                // remove makes each system name match once. An unlisted or repeated name returns
                // null here and fails the test. For example, "guiderorder" gives
                // "KOnlineListActivity type=1", which splits into the class and "type=1", then
                // into key type and value 1.
                String[] expected = screens.remove(module.getSystemName()).split(" ");
                assertEquals(module.getModeName(), "com.meltelin.douhui." + expected[0], intent.getComponent().getClassName());
                if (expected.length > 1) {
                    String[] extra = expected[1].split("=");
                    assertEquals(Integer.parseInt(extra[1]), intent.getIntExtra(extra[0], -1));
                }
                if (module.getH5ModeUrl() != null) {
                    assertEquals(module.getH5ModeUrl(), intent.getStringExtra("extra_url"));
                }
            }
        }
        // An empty map proves that some module reached every listed screen.
        assertTrue(screens.toString(), screens.isEmpty());
    }

    @Test
    public void headerShowsTheOutletAndPickingAnotherSwitchesTheAccount() {
        // Gives the test user a second outlet besides the default one the header first shows.
        admin.addOutlet(TEL, "W2001", "城西服务网点");
        MainActivity main = mainScreen();
        TextView header = main.findViewById(R.id.tv_company_name);
        // The header reads "W", the user id, a space, then the outlet name.
        assertEquals("W" + backend.getUser(TEL).userId + " 城东服务网点", header.getText().toString());

        header.performClick();
        // The click opens the outlet dialog. Idling lets its list fill before row 1, the second
        // entry, is picked.
        CustomNoSelectDialog dialog = (CustomNoSelectDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) dialog.findViewById(R.id.select_cno_popup_listview)).performItemClick(1);
        ((Button) dialog.findViewById(R.id.btn_select_confirm)).performClick();
        // The header changes only once the account switch returns from the backend. After that,
        // the stored LoginUser holds the new outlet number and keeps the password.
        waitFor(() -> header.getText().toString().equals("W2001 城西服务网点"));
        LoginUser user = BaseBean.findFirst(LoginUser.class);
        assertEquals("W2001", user.getCustomCNo());
        assertEquals(PWD, user.getUserPwd());
    }

    @Test
    public void unreadJobMessagesBadgeTheMessageEntry() {
        BackendServer.User colleague = backend.addUser("13900000000", "123456", "李工", "城东服务网点");
        admin.addMessage(TEL, 6, 11, "评论了你的动态", "好", colleague);
        admin.addMessage(TEL, 7, 12, "回复了你的话题", "同意", colleague);
        MainActivity main = mainScreen();
        // Advances five seconds before polling, so work posted with a delay at start-up can run.
        idleFor(5);
        TextView badge = main.findViewById(R.id.msg_unread_badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // Both seeded messages are unread, so the badge shows their count, 2.
        assertEquals("2", badge.getText().toString());

        click(main, R.id.msg_entry);
        assertEquals(MyMsgListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startUpRegistersPushAliasAndFetchesDictionaryGatesAndOrders() {
        // A dictionary insert for kind code 99, which start-up must apply to the local KindCodeTab
        // table.
        admin.addDictionaryChange("KindCodeTab", "INSERT", "{\"KindCode\":\"99\",\"KindName\":\"净水器\",\"CompanyCode\":\"10\"}");
        String outlet = "W" + backend.getUser(TEL).userId;
        admin.setAllowGate(outlet, "01,99");
        backend.area(CrmApi.class).addOrder(TEL, "70001", "安装", "王女士", "城东路1号");
        Intent intent = logIn();
        ((MyApplication) app).setJpushTagSaved(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Start-up starts the order upload service before any clock advance.
        assertEquals(UploadOrderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A message with what 7 is already queued on the activity handler at start-up.
        assertTrue(main.handler.hasMessages(7));

        // Twelve seconds let the delayed start-up fetches run before the combined wait.
        idleFor(12);
        waitFor(() -> BaseBean.findById(KindCodeTab.class, "99") != null
                && "01,99".equals(CustomNoResponse.getAllowGateByCustomNo(outlet))
                && !WorkSheet.getOrderSheetByMobile(TEL).isEmpty()
                && ((MyApplication) app).isJpushTagSaved());
        assertEquals(251983L, ((MyApplication) app).getFidMaxDbDictionary());
        assertEquals(TEL, JPushInterface.getAlias());
        // No newer version was seeded, so no update prompt may appear.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
    }

    @Test
    public void startUpPromptsForANewerVersion() {
        // Seeds a newer version, so the start-up check must show the update dialog.
        backend.setLatestVersion("1.1.0", "http://media.example:13809/douhui.apk");
        MainActivity main = mainScreen();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tokenIsRefreshedBeforeExpiryAndRetriedWhenTheNetworkReturns() {
        MainActivity main = mainScreen();
        String token = main.app.getLoginAccessToken();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // 6600 seconds is 110 minutes. Offline, the refresh due in that span cannot run, so the
        // app only marks one as needed and keeps the old token.
        idleFor(6600);
        assertTrue(main.app.isNeedGetNextExpire());
        assertEquals(token, main.app.getLoginAccessToken());

        // Back online, the connectivity broadcast lets the pending refresh run and replace the
        // token.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(6600);
        waitFor(() -> !token.equals(main.app.getLoginAccessToken()));
        assertFalse(main.app.isNeedGetNextExpire());
        // The refresh must keep the stored password.
        assertEquals(PWD, BaseBean.findFirst(LoginUser.class).getUserPwd());
    }

    @Test
    public void signingInOnAnotherDeviceLogsOutAndClosesEveryScreen() {
        MainActivity main = mainScreen();
        // A disconnect with this code makes the app clear the stored login, finish the screen
        // without opening another, and show the toast.
        EMServer.disconnect(206);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BaseBean.findFirst(LoginUser.class));
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("该账号已在其他终端登录了", Screens.toast());
    }

    @Test
    public void pushCommandsFetchWhatTheyName() {
        CrmApi crm = backend.area(CrmApi.class);
        crm.addOrder(TEL, "70001", "安装", "王女士", "城东路1号");
        // Only logs in; no MainActivity is built, so these pushes are handled without the main
        // screen.
        logIn();
        // Changes the order after login, so push "2" has a change to announce.
        crm.forceOrderState("70001", "1", "01", "2024-05-01", "上午");
        BackendServer.User colleague = backend.addUser("13900000000", "123456", "李工", "城东服务网点");
        admin.addMessage(TEL, 6, 11, "评论了你的动态", "好", colleague);
        admin.addDictionaryChange("KindCodeTab", "INSERT", "{\"KindCode\":\"99\",\"KindName\":\"净水器\",\"CompanyCode\":\"10\"}");

        // Each payload is followed by a wait on its result: "1" stores order 70001, "2" leads to
        // an order_status_changed broadcast, "3" as a notification title stores one JobMessage,
        // and "5" applies the dictionary change.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "1");
        waitFor(() -> BaseBean.findById(WorkSheet.class, "70001") != null);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "2");
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "order_status_changed".equals(i.getAction())));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_NOTIFICATION_TITLE, "3");
        waitFor(() -> BaseBean.find(JobMessage.class).size() == 1);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "5");
        // Fifty seconds let the delayed dictionary fetch run before polling.
        idleFor(50);
        waitFor(() -> BaseBean.findById(KindCodeTab.class, "99") != null);
    }

    @Test
    public void pushedJobMessageAndNoticeShowAsUnread() {
        backend.addModule("公司公告", 2, "notification", null);
        BackendServer.User colleague = backend.addUser("13900000000", "123456", "李工", "城东服务网点");
        MainActivity main = mainScreen();
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getChildCount() == 1);
        TextView noticeBadge = grid.getChildAt(0).findViewById(R.id.item_unread_msg_text);
        assertEquals(View.GONE, noticeBadge.getVisibility());

        // addMessage returns the payload that is pushed unchanged.
        String comment = admin.addMessage("13700000000", 6, 11, "评论了你的动态", "好", colleague);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, comment);
        // No wait here: the badge is already set by the time the broadcast has been handled.
        assertEquals("1", ((TextView) main.findViewById(R.id.msg_unread_badge)).getText().toString());

        int id = admin.addNotice(colleague, "五一放假通知", "5月1日至5日放假");
        // The notice's id is the target of this message, and the stored NotifyMsg is later looked
        // up by that same id.
        String notice = admin.addMessage("13700000000", 11, id, "五一放假通知", "", colleague);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, notice);
        waitFor(() -> BaseBean.findById(NotifyMsg.class, String.valueOf(id)) != null
                && ((TextView) grid.getChildAt(0).findViewById(R.id.item_unread_msg_text)).getVisibility() == View.VISIBLE);
        // The notification module's own badge counts the one unread notice.
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.item_unread_msg_text)).getText().toString());
    }

    @Test
    public void chatMessagesBadgeTheMessageModule() {
        // Clears chat server state before this test's chat login.
        EMServer.reset();
        backend.addModule("消息", 2, "message", null);
        MainActivity main = mainScreen();
        GridView grid = main.findViewById(R.id.grid);
        // The text is sent only once the chat client reports a login and the message module's row
        // exists.
        waitFor(() -> grid.getChildCount() == 1 && EMClient.getInstance().isLoggedInBefore());
        EMServer.receiveText("13900000000", TEL, EMMessage.ChatType.Chat, "在吗");
        waitFor(() -> "1".equals(((TextView) grid.getChildAt(0).findViewById(R.id.item_unread_msg_text)).getText().toString()));
    }

    @Test
    public void openingANotificationOpensTheAboutScreen() {
        logIn();
        // Opening a notification with an alert starts AboutActivity even though only login ran.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_ALERT, "有新版本");
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
