/*
 * Robolectric tests that drive the work-order screens against a backend whose CRM area the tests
 * seed and then inspect. Each test dispatches orders through order(), logs in with workCenter(),
 * and walks the screens by clicking views and reading toasts. Results between separately built
 * activities are handed back by hand with returnTo. Assertions cover what the screens show, what
 * reached the local WorkSheet, Photo and ServiceGoods tables, and what the CRM recorded as
 * changes, photos and finished payloads. The helpers build on each other: workCenter, then
 * openRow, then detail; seedRepair and repairOnThePhotoTab prepare finish, which returns the
 * upload service intent that tests start themselves.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.mountSdCard;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.pull;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.meltelin.douhui.fragment.RepairDetailFragment;
import com.meltelin.douhui.upload.UploadOrderService;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.view.TimeSelectView;
import com.meltelin.kuaike.bean.DeclineCause;
import com.meltelin.kuaike.bean.GadgetCost;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.bean.ServiceGoods;
import com.meltelin.kuaike.bean.WorkSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import standin.BackendServer;
import standin.CrmApi;
import standin.MainApi;

/** The work orders: dashboard, lists, detail, accept, refuse, reschedule, parts, photos, finish and upload. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {
    /** A bar code of a product type (10009) that the app's own tables do not hold. */
    private static final String BARCODE = "0106904881" + "10009" + "202612140000001";
    /**
     * Fresh per test from Screens.backend(); crm is its CRM area, where orders, positions and
     * products are seeded and where the changes, photos and finished payloads sent by the app are
     * read back.
     */
    private BackendServer backend;
    private CrmApi crm;

    @Before
    public void setUp() throws Exception {
        // Exactly one module is added below, which is why workCenter waits for a grid count of 1
        // and always clicks entry 0.
        backend = Screens.backend();
        crm = backend.area(CrmApi.class);
        backend.addModule("任务中心", 2, "workcenter", null);
        // LocationClient.setTestLocation is called statically, so clearing it here keeps the phone
        // position set by seedRepair from reaching a later test.
        LocationClient.setTestLocation(null);
    }

    /** A day relative to today as the CRM writes it. */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year when the offset crosses them, so day(-2) on the
        // first of a month yields a date in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Dispatches an order booked for a day relative to today (today: the whole day). */
    private Map<String, Object> order(String fid, String type, int appState, int dayOffset) {
        // The CRM derives the sheet code from the fid: order "1" is later listed as "S1", which is
        // what shown() and detail() match on.
        Map<String, Object> sheet = crm.addOrder(TEL, fid, type, "李" + fid, "城东路" + fid + "号");
        sheet.put("APPState", appState);
        sheet.put("PreOrderDate", day(dayOffset));
        // An order for today carries an empty time, while any other day gets "10:00"; the
        // reschedule test reads that "10:00" back as its starting time.
        sheet.put("PreOrderTime", dayOffset == 0 ? "" : "10:00");
        sheet.put("yTel", "1390000" + fid);
        sheet.put("pCodeNo", "W1001");
        return sheet;
    }

    /** Logs in and opens the work centre from the job grid. */
    private KWorkCenterActivity workCenter() {
        MainActivity main = logIn();
        // Idling a second lets the grid's job entries arrive before polling starts; waitFor then
        // also covers a slower load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // The row view comes from the adapter with no convertView, so the click only works through
        // a listener that the adapter sets inside getView.
        grid.getAdapter().getView(0, null, grid).performClick();
        return next(main, KWorkCenterActivity.class);
    }

    /** The badge of a work-centre row, or "" while it shows none. */
    private static String badge(KWorkCenterActivity center, int row) {
        ListView list = center.findViewById(R.id.listview);
        // A fresh row view is built on each call, so the badge reflects the adapter's current data
        // rather than a recycled view.
        View item = list.getAdapter().getView(row, null, list);
        return item.findViewById(R.id.main_item_msg_layout).getVisibility() == View.VISIBLE
                ? ((TextView) item.findViewById(R.id.main_item_msg)).getText().toString() : "";
    }

    /** The sheet codes a list screen shows. */
    private static List<String> shown(KWorkListActivity list) {
        ListView view = list.findViewById(R.id.listview);
        List<String> codes = new ArrayList<String>();
        // The adapter is checked on every pass, so a list that has not loaded yet yields an empty
        // list rather than a NullPointerException.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            codes.add(((WorkSheet) view.getAdapter().getItem(i)).getSheetCode());
        }
        return codes;
    }

    private static KWorkListActivity openRow(KWorkCenterActivity center, int row) {
        ListView list = center.findViewById(R.id.listview);
        // The click is sent through the ListView with a null view and the row as both position and
        // id, so the screen's OnItemClickListener runs as it would on a tap.
        list.performItemClick(null, row, row);
        return next(center, KWorkListActivity.class);
    }

    @Test
    public void dashboardCountsTheFetchedOrdersPerType() throws Exception {
        // Three orders: S1 of type "安装" in state 1 for today, S2 of type "维修" in state 2 from two
        // days ago, and S3 of type "安装" in state 2 three days ahead.
        order("1", "安装", 1, 0);
        order("2", "维修", 2, -2);
        order("3", "安装", 2, 3);
        KWorkCenterActivity center = workCenter();
        // Row 7 counts every fetched order, so its badge reaching "3" shows that the fetch is done
        // before the other rows are read.
        waitFor(() -> "3".equals(badge(center, 7)));
        // With those orders, row 0 reads 1, row 1 reads 2, rows 2 to 4 read 1 each, and row 5
        // shows no badge at all.
        assertEquals("1", badge(center, 0));
        assertEquals("2", badge(center, 1));
        assertEquals("1", badge(center, 2));
        assertEquals("1", badge(center, 3));
        assertEquals("1", badge(center, 4));
        assertEquals("", badge(center, 5));

        // S4 is in state 1 and booked for tomorrow, so after the pull row 0 rises from 1 to 2 and
        // row 5 gains its first badge; S3, three days ahead, had not counted in row 5.
        order("4", "安装", 1, 1);
        pull(center.findViewById(R.id.swiperefreshlayout));
        waitFor(() -> "2".equals(badge(center, 0)));
        assertEquals("1", badge(center, 5));
    }

    @Test
    public void eachListShowsTheOrdersOfItsType() {
        order("1", "安装", 1, 0);
        order("2", "维修", 2, -2);
        order("3", "安装", 2, 3);
        KWorkCenterActivity center = workCenter();
        waitFor(() -> "3".equals(badge(center, 7)));
        // Each row opens its own list screen; rows 0 and 4 both list only S1, row 2 only S2, row 3
        // only S3, and row 7 lists all three.
        assertEquals(List.of("S1"), shown(openRow(center, 0)));
        assertEquals(List.of("S2"), shown(openRow(center, 2)));
        assertEquals(List.of("S3"), shown(openRow(center, 3)));
        assertEquals(List.of("S1"), shown(openRow(center, 4)));
        assertEquals(3, shown(openRow(center, 7)).size());
    }

    /** Opens the order's detail from the list of all orders, as the engineer does. */
    private KWorkDetailActivity detail(KWorkCenterActivity center, String sheetCode) {
        KWorkListActivity list = openRow(center, 7);
        // The list loads asynchronously, and the index is looked up by code because the list's
        // order is not fixed here.
        waitFor(() -> shown(list).contains(sheetCode));
        ListView view = list.findViewById(R.id.listview);
        view.getAdapter().getView(shown(list).indexOf(sheetCode), null, view).performClick();
        return next(list, KWorkDetailActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheCustomerTheirPositionAndTheProductByBarcode() {
        order("1", "安装", 2, 1);
        // The position is stored under the order's address "城东路1号", so it becomes the customer
        // position of S1.
        crm.setPosition("城东路1号", 118.78, 32.04);
        // Product type 10009 is the one encoded in BARCODE; it is seeded only in the CRM, so
        // parsing that code has to ask the CRM.
        crm.addProduct("10009", "JSQ30-16C燃气热水器", "01", "燃气热水器", "10");
        backend.area(MainApi.class).setAllowGate("W1001", "01,02");
        KWorkDetailActivity detail = detail(workCenter(), "S1");
        assertEquals("李1", text(detail, R.id.kwork_usertab_customername));
        assertEquals("安装", text(detail, R.id.kwork_usertab_ordertype));
        assertEquals("已受理", text(detail, R.id.kwork_usertab_accept));

        // The map intent reads the customer coordinates from the local sheet, so the test waits
        // until the fetched latitude "32.04" has been stored.
        waitFor(() -> "32.04".equals(WorkSheet.getOrderSheetByFid("1").getLat_Cust()));
        click(detail, R.id.kwork_usertab_icon_map);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        // Latitude and longitude arrive as doubles in the extras and are compared within 0.0001 of
        // the seeded 32.04 and 118.78.
        assertEquals(32.04, map.getDoubleExtra("Extra_cust_lat", 0), 0.0001);
        assertEquals(118.78, map.getDoubleExtra("Extra_cust_lng", 0), 0.0001);
        BaiduMapActivity position = Robolectric.buildActivity(BaiduMapActivity.class, map).setup().get();
        // The map screen is built straight from the captured intent and must place one overlay for
        // the customer.
        assertEquals(1, ((MapView) position.findViewById(R.id.map_view)).getMap().getOverlays().size());

        click(detail, R.id.work_detail_title_installed);
        // Tapping the installed-title header pages the ViewPager to its second page, index 1,
        // where the barcode inputs live.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.work_detail_viewPager)).getCurrentItem());
        type(detail, R.id.goods_bar_code, BARCODE);
        click(detail, R.id.goods_bar_code_parse);
        waitFor(() -> "JSQ30-16C燃气热水器".equals(text(detail, R.id.goods_type_name)));
        assertEquals("燃气热水器", text(detail, R.id.goods_kind_name));

        // A 13-digit code carries no product type, so finishing is refused with the mismatch toast
        // instead of going on.
        type(detail, R.id.goods_bar_code, "0106904881123");
        click(detail, R.id.work_detail_beforefinish);
        assertEquals("产品型号和条形码不一致", toast());
    }

    @Test
    public void acceptingMarksTheOrderAccepted() {
        order("2", "维修", 1, 1);
        KWorkDetailActivity detail = detail(workCenter(), "S2");
        // A state-1 order shows no finish button until it is accepted; findViewById returns null
        // while it is absent.
        assertNull(detail.findViewById(R.id.work_detail_beforefinish));
        click(detail, R.id.work_detail_accept);
        waitFor(() -> "接单成功".equals(toast()));
        assertEquals("已受理", text(detail, R.id.kwork_usertab_accept));
        assertNotNull(detail.findViewById(R.id.work_detail_beforefinish));
        // Accepting updates the local sheet to AppState 2 and sends OrderState "3" to the CRM as
        // its first recorded change.
        assertEquals(2, WorkSheet.getOrderSheetByFid("2").getAppState());
        assertEquals("3", crm.changes.get(0).get("OrderState"));
    }

    @Test
    public void detailShowsTheTimeTheOrderWasReceived() {
        order("1", "安装", 1, 1);
        // Both bounds use the same fixed-width, zero-padded pattern, so string comparison orders
        // them like times; if the minute turns from 10:59 to 11:00 while the screen opens, a
        // received time of either minute passes.
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date());
        KWorkDetailActivity detail = detail(workCenter(), "S1");
        String after = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date());
        String received = text(detail, R.id.kwork_usertab_receivingtime);
        assertTrue(received, received.compareTo(before) >= 0 && received.compareTo(after) <= 0);
    }

    /** Hands the result the screen finished with back to the screen that started it. */
    private static void returnTo(Activity from, Activity to) {
        // The result is read only after the screen has finished, so its result code and intent are
        // final.
        waitFor(from::isFinishing);
        // Robolectric does not route results between separately built activities, so the result is
        // delivered to the caller against the intent it started for result.
        shadowOf(to).receiveResult(shadowOf(to).peekNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void refusingWithACauseSendsItAndDropsTheOrder() {
        order("1", "安装", 1, 1);
        KWorkCenterActivity center = workCenter();
        KWorkDetailActivity detail = detail(center, "S1");
        click(detail, R.id.work_detail_invalid);
        KInvalidJobActivity refuse = next(detail, KInvalidJobActivity.class);
        assertEquals("拒绝工单", text(refuse, R.id.title_name));
        ListView causes = refuse.findViewById(R.id.causes_list_view);
        // The second cause (index 1) is chosen, and its text is read before clicking because the
        // test expects that exact text as the remark sent.
        View row = causes.getAdapter().getView(1, null, causes);
        String cause = ((TextView) row.findViewById(R.id.msg_text)).getText().toString();
        row.performClick();
        click(refuse, R.id.next_btn);
        // Refusing asks for confirmation in a dialog; nothing is sent until its confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "成功拒绝".equals(toast()));
        Map<String, String> sent = crm.changes.get(0);
        assertEquals("11", sent.get("OrderState"));
        assertEquals(cause, sent.get("Remark"));
        // The cause list's row order matches DeclineCause.getCauseByKind(1), so row 1 maps to the
        // decline id of entry 1.
        assertEquals(DeclineCause.getCauseByKind(1).get(1).getDeclineId(), sent.get("CancelBz"));

        returnTo(refuse, detail);
        // Once the refusal result comes back, the detail screen closes and the sheet is deleted
        // from the local table.
        assertTrue(detail.isFinishing());
        assertNull(WorkSheet.getOrderSheetByFid("1"));
    }

    private static void tap(View view, float x, float y) {
        // Down and up share the same down time and point and lie 50 ms apart, which the view
        // handles as a single short tap.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void rescheduleSendsTheNewTimeAndTheDetailShowsIt() {
        order("1", "安装", 2, 1);
        KWorkDetailActivity detail = detail(workCenter(), "S1");
        click(detail, R.id.work_detail_delay);
        KWorkOrderNewActivity reschedule = next(detail, KWorkOrderNewActivity.class);
        // The reschedule screen starts from the booked time: day(1) plus the "10:00" that order()
        // gives to any order not booked for today.
        assertTrue(text(reschedule, R.id.open_order_select_time).startsWith(day(1) + " 10:00"));
        TimeSelectView hour = reschedule.findViewById(R.id.open_order_select_hour);
        // The view is drawn once into a bitmap of its own size so its drawing code has run before
        // any touch is sent.
        hour.draw(new Canvas(Bitmap.createBitmap(hour.getWidth(), hour.getHeight(), Bitmap.Config.ARGB_8888)));
        // Each tap lands at the horizontal centre, 4 px from the top edge; the test expects five
        // such taps to move 10:00 to 15:00.
        for (int i = 0; i < 5; i++) {
            tap(hour, hour.getWidth() / 2f, 4);
        }
        type(reschedule, R.id.open_order_remark_input, "用户出差");
        click(reschedule, R.id.oepn_order_sure_text);
        waitFor(() -> "另约成功".equals(toast()));
        // The new date stays tomorrow and only the hour changes, as sent to the CRM in DelayDate
        // and DelayTime.
        assertEquals(day(1), crm.changes.get(0).get("DelayDate"));
        assertEquals("15:00", crm.changes.get(0).get("DelayTime"));

        returnTo(reschedule, detail);
        // After the result is handed back, the detail shows the new time and remark, and the local
        // sheet keeps "15:00".
        assertEquals(day(1) + " 15:00", text(detail, R.id.kwork_usertab_delay));
        assertEquals("用户出差", text(detail, R.id.kwork_usertab_delayremark));
        assertEquals("15:00", WorkSheet.getOrderSheetByFid("1").getDelayTime());
    }

    @Test
    public void missingPartsAreSearchedInTheCostTableAndReported() {
        order("1", "维修", 2, 1);
        KWorkDetailActivity detail = detail(workCenter(), "S1");
        RepairDetailFragment repair = detail.repairFragment;
        Spinner kinds = detail.findViewById(R.id.spinner_code);
        // The kind spinner fills asynchronously; index 1 is picked once more than one entry
        // exists.
        waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() > 1);
        kinds.setSelection(1);
        // The missing-parts screen is opened only after the repair fragment holds a kind code,
        // which the selection sets asynchronously.
        waitFor(() -> !TextUtils.isEmpty(repair.getKindCode()));
        click(detail, R.id.work_detail_lce);
        KLoseAccessoryActivity lack = next(detail, KLoseAccessoryActivity.class);
        // The search term is taken from the first row of the local GadgetCost table, so the search
        // must find at least that part.
        GadgetCost part = GadgetCost.find(GadgetCost.class).get(0);
        type(lack, R.id.work_search_editor_search_edit, part.getgName());
        // The search runs over the screen's gadgetCosts list, so the button is pressed only after
        // that list has loaded.
        waitFor(() -> lack.gadgetCosts != null);
        click(lack, R.id.work_search_editor_search_button);
        ListView found = lack.findViewById(R.id.work_search_accessory_list);
        waitFor(() -> found.getAdapter().getCount() > 0);
        found.getAdapter().getView(0, null, found).findViewById(R.id.add_sure).performClick();
        assertTrue(text(lack, R.id.work_missing_accessory_edit).contains(part.getgCodeNo()));
        click(lack, R.id.actionbar_right_menu_button);
        waitFor(() -> "修改成功".equals(toast()));
        // Reporting the parts sends OrderState "14"; after the result is handed back, the detail
        // lists the part code and the local DealState is 14.
        assertEquals("14", crm.changes.get(0).get("OrderState"));

        returnTo(lack, detail);
        assertTrue(text(detail, R.id.kwork_usertab_lackgood).contains(part.getgCodeNo()));
        assertEquals(14, WorkSheet.getOrderSheetByFid("1").getDealState());
    }

    @Test
    public void partsChosenFromTheBomAreSavedWithTheirAmounts() {
        order("1", "维修", 2, 1);
        // The seeded BOM part belongs to product type 10001, the type encoded in the barcode typed
        // next.
        crm.addBomPart("01", "10001", "JSQ-B-101", "点火针", "25", "15");
        KWorkDetailActivity detail = detail(workCenter(), "S1");
        type(detail, R.id.detail_statement_code_edit, "0106904881" + "10001" + "202612140000001");
        click(detail, R.id.detail_statement_hand_scancode);
        // Type 10001 is not seeded by this test, yet the model name must still resolve from the
        // barcode.
        assertEquals("JSQ24-12A燃气热水器", text(detail, R.id.repair_type_edit));
        click(detail, R.id.detail_add_acc_layout);
        KWorkAddAccessoryActiivty add = next(detail, KWorkAddAccessoryActiivty.class);
        ListView bom = add.findViewById(R.id.add_accessory_list);
        waitFor(() -> bom.getAdapter().getCount() == 1);
        View part = bom.getAdapter().getView(0, null, bom);
        // One press of add_count is expected to raise the amount to 2, which is the GoodsNum
        // checked after saving.
        part.findViewById(R.id.add_count).performClick();
        part.findViewById(R.id.add_sure).performClick();
        // Going back ends the add-parts screen; the chosen part is checked both in the local
        // ServiceGoods table and in the detail's goods list.
        click(add, R.id.back_layout);

        returnTo(add, detail);
        ServiceGoods saved = ServiceGoods.findOrderGoodsByIdCode("1", "JSQ-B-101");
        assertEquals(2, saved.getGoodsNum());
        ListView goods = detail.findViewById(R.id.detail_repair_goods_listview);
        assertEquals("点火针", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.name_text)).getText().toString());
    }

    /** A JPEG as a camera writes it. */
    private static void writeJpeg(File file) throws Exception {
        // Parent folders are created first because the camera path or DCIM folder may not exist in
        // the test file system.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 40x30 bitmap is compressed as a real JPEG at quality 90, so the app reads
            // valid image data; try-with-resources closes the file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Takes the photo of the slot: by the camera (menu 1) or from the gallery (menu 2). */
    private static void takePhoto(KWorkDetailActivity detail, int slot, int menu) throws Exception {
        ListView slots = detail.findViewById(R.id.kw_detail_photo_list);
        slots.getAdapter().getView(slot, null, slots).findViewById(R.id.addButton).performClick();
        // The photo menu opens as a dialog; its item decides whether the camera or the gallery
        // intent is started.
        ShadowDialog.getLatestDialog().findViewById(menu).performClick();
        Intent asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Intent result = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            // The camera writes to the path the app supplied in EXTRA_OUTPUT and returns no data,
            // so result stays null.
            writeJpeg(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            // A gallery pick returns a file Uri, which the test places under external storage with
            // the slot number so picks do not overwrite each other.
            File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked" + slot + ".jpg");
            writeJpeg(picked);
            result = new Intent().setData(Uri.fromFile(picked));
        }
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /** An accepted repair order for today, the place it lies and the phone's position there. */
    private void seedRepair() {
        // State 2 and today's date make this an accepted order that can go straight to finishing.
        order("1", "维修", 2, 0);
        crm.setPosition("城东路1号", 118.78, 32.04);
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        // The phone sits 0.001 degrees from the customer position, so the stored latitude "32.041"
        // proves the phone fix was used rather than the customer's 32.04.
        here.setLongitude(118.781);
        here.setLatitude(32.041);
        LocationClient.setTestLocation(here);
        // Photos are written to external storage, so it must be mounted before any photo is taken.
        mountSdCard();
    }

    /** Opens the repair order, fills in its service process and turns to its photo tab. */
    private KWorkDetailActivity repairOnThePhotoTab(KWorkCenterActivity center) {
        KWorkDetailActivity detail = detail(center, "S1");
        // The barcode fills in the product, which the fault spinners below appear to depend on.
        type(detail, R.id.detail_statement_code_edit, "0106904881" + "10001" + "202612140000001");
        click(detail, R.id.detail_statement_hand_scancode);
        // Idling after each step lets selection listeners run, so the fault appearance is chosen
        // before the cause spinner is filled from it.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner faults = detail.findViewById(R.id.spinner_fault_appreance);
        waitFor(() -> faults.getAdapter() != null && faults.getAdapter().getCount() > 1);
        faults.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner causes = detail.findViewById(R.id.spinner_fault_cause);
        waitFor(() -> causes.getAdapter() != null && causes.getAdapter().getCount() > 1);
        causes.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Repair and travel costs complete the service process before the photo tab is opened.
        type(detail, R.id.detail_statement_repair_cost, "80");
        type(detail, R.id.detail_statement_traval_cost, "20");
        click(detail, R.id.work_detail_title_photo);
        return detail;
    }

    @Test
    public void photosFillTheRequiredSlotsAndThePositionIsMarked() throws Exception {
        seedRepair();
        KWorkDetailActivity detail = repairOnThePhotoTab(workCenter());
        ListView slots = detail.findViewById(R.id.kw_detail_photo_list);
        // The repair photo list has seven slots once it has loaded.
        waitFor(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 7);
        BaiduMap map = ((MapView) detail.findViewById(R.id.kw_detail_map)).getMap();
        waitFor(() -> map.getInfoWindow() != null);
        assertEquals(1, map.getOverlays().size());
        assertEquals("城东路1号", ((TextView) map.getInfoWindow().getView().findViewById(R.id.map_overlay_name)).getText().toString());
        // The local sheet records the phone's latitude, 32.041, not the customer's 32.04.
        assertEquals("32.041", WorkSheet.getOrderSheetByFid("1").getLat());

        takePhoto(detail, 0, R.id.bottom_menu_1);
        takePhoto(detail, 1, R.id.bottom_menu_2);
        click(detail, R.id.work_detail_beforefinish);
        // Two of the required photos are taken, so finishing is refused and asks for the product
        // body barcode photo.
        assertEquals("请拍产品机身条码照片", toast());
        List<Photo> photos = Photo.getPhotosByOrderId("1");
        assertEquals(2, photos.size());
        // Photos are stored in slot order: the camera shot in slot 0 gets type 11 and the gallery
        // pick in slot 1 gets type 13.
        assertEquals(List.of(11, 13), List.of(photos.get(0).getPhotoType(), photos.get(1).getPhotoType()));
        // The gallery file from DCIM ends up with the order photos directory as its parent.
        assertEquals(new File(FilePathHelper.getOrderPhotosDir()), new File(photos.get(1).getPath()).getParentFile());
    }

    /** Finishes the repair order with its three required photos; returns the upload service's intent. */
    private Intent finish(KWorkCenterActivity center) throws Exception {
        KWorkDetailActivity detail = repairOnThePhotoTab(center);
        ListView slots = detail.findViewById(R.id.kw_detail_photo_list);
        waitFor(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 7);
        // The phone position must be stored before finishing, as the finished order carries it.
        waitFor(() -> WorkSheet.getOrderSheetByFid("1").getLat() != null);
        takePhoto(detail, 0, R.id.bottom_menu_1);
        takePhoto(detail, 1, R.id.bottom_menu_1);
        takePhoto(detail, 2, R.id.bottom_menu_1);
        click(detail, R.id.work_detail_beforefinish);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming stores DealState 15 locally right away; the 200 ms idle then lets the screen
        // close and start its services.
        assertEquals(15, WorkSheet.getOrderSheetByFid("1").getDealState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(detail.isFinishing());
        Intent upload = shadowOf(detail).getNextStartedService();
        // Other services may be started before the upload one, so intents without a "fid" extra
        // are skipped.
        while (upload.getStringExtra("fid") == null) {
            upload = shadowOf(detail).getNextStartedService();
        }
        return upload;
    }

    @Test
    public void finishedOrderIsUploadedInTheBackgroundAndLeavesTheList() throws Exception {
        seedRepair();
        KWorkCenterActivity center = workCenter();
        Intent upload = finish(center);
        assertEquals("1", upload.getStringExtra("fid"));
        KWorkListActivity all = openRow(center, 7);
        // A finished order is no longer listed among all orders, even before it is uploaded.
        assertEquals(List.of(), shown(all));

        // The upload service is created and started by hand with the captured intent, flags 0 and
        // start id 1.
        Robolectric.buildService(UploadOrderService.class, upload).create().startCommand(0, 1);
        waitFor(() -> WorkSheet.getOrderSheetByFid("1") == null);
        assertEquals(3, crm.photos.get("1").size());
        // The finished payload sent to the CRM holds the sheet code as the quoted string "S1".
        assertTrue(crm.finished.get("1")[0].contains("\"S1\""));
        // After upload the local photo rows are gone; either a null or an empty list is accepted.
        assertTrue(Photo.getPhotosByOrderId("1") == null || Photo.getPhotosByOrderId("1").isEmpty());
    }

    @Test
    public void anUploadedOrderIsFoundAmongTheFinishedAndByItsBarcodeWithItsPhotos() throws Exception {
        seedRepair();
        KWorkCenterActivity center = workCenter();
        Robolectric.buildService(UploadOrderService.class, finish(center)).create().startCommand(0, 1);
        waitFor(() -> WorkSheet.getOrderSheetByFid("1") == null);
        ((ListView) center.findViewById(R.id.listview)).performItemClick(null, 9, 9);
        KWorkOrderFinishActivity finished = next(center, KWorkOrderFinishActivity.class);
        click(finished, R.id.borr_query_btn);
        ListView list = finished.findViewById(R.id.result_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        KWorkHistoryDetailActivity past = next(finished, KWorkHistoryDetailActivity.class);
        waitFor(() -> past.findViewById(R.id.kwork_usertab_address) != null);
        assertEquals("城东路1号", text(past, R.id.kwork_usertab_address));
        click(past, R.id.tab_2);
        GridView photos = past.findViewById(R.id.kwork_photo_gridview);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3);
        MarkerOptions marker = (MarkerOptions) ((MapView) past.findViewById(R.id.kwork_photo_bmapView)).getMap().getOverlays().get(0);
        // The history marker uses the stored phone latitude 32.041, compared within 1e-9.
        assertEquals(32.041, marker.getPosition().latitude, 1e-9);

        // The machine history screen is built directly from an intent with the work centre as
        // context, not reached by a click.
        KWorkMachineHistoryActivity machine = Robolectric.buildActivity(KWorkMachineHistoryActivity.class,
                new Intent(center, KWorkMachineHistoryActivity.class)).setup().get();
        type(machine, R.id.barcode_input, "0106904881" + "10001" + "202612140000001");
        click(machine, R.id.barcode_query_btn);
        ListView byBarcode = machine.findViewById(R.id.result_list);
        waitFor(() -> byBarcode.getAdapter() != null && byBarcode.getAdapter().getCount() == 1);
        assertEquals("维修", ((TextView) byBarcode.getAdapter().getView(0, null, byBarcode).findViewById(R.id.work_list_type_text)).getText().toString());
    }

    @Test
    public void waitingUploadsAreListedAndRetried() throws Exception {
        seedRepair();
        KWorkCenterActivity center = workCenter();
        // The upload intent is not run here, so the order stays waiting and row 8 lists it as
        // uploading.
        finish(center);
        ListView rows = center.findViewById(R.id.listview);
        rows.performItemClick(null, 8, 8);
        KWorkUploadingListActivity waiting = next(center, KWorkUploadingListActivity.class);
        ListView sheets = waiting.findViewById(R.id.workSheetListView);
        waitFor(() -> sheets.getAdapter() != null && sheets.getAdapter().getCount() == 1);
        View row = sheets.getAdapter().getView(0, null, sheets);
        assertEquals("完单信息、图片正在上传中 ....", ((TextView) row.findViewById(R.id.uploadsheet_statustext)).getText().toString());

        // The waiting list starts its own retry service with fid "-1"; earlier started services
        // are skipped until that one is found.
        Intent retry = shadowOf(waiting).getNextStartedService();
        while (!"-1".equals(retry.getStringExtra("fid"))) {
            retry = shadowOf(waiting).getNextStartedService();
        }
        Robolectric.buildService(UploadOrderService.class, retry).create().startCommand(0, 1);
        // The row's image view turns visible once the retry has sent the three photos and the
        // finished payload.
        waitFor(() -> waiting.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(3, crm.photos.get("1").size());
        assertNotNull(crm.finished.get("1"));
    }

    private static void push(String command) {
        // Pushes arrive as JPush notification-received broadcasts with the command as their title;
        // the tests send "1" after adding an order and "2" after forcing CRM states.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, command));
    }

    @Test
    public void pushesBringNewOrdersAndTheCrmsStateChangesToTheOpenScreens() {
        order("1", "安装", 2, 1);
        order("2", "安装", 2, 1);
        KWorkCenterActivity center = workCenter();
        waitFor(() -> "2".equals(badge(center, 7)));
        KWorkListActivity all = openRow(center, 7);

        order("3", "维修", 1, 2);
        push("1");
        // Push "1" fetches new orders: the state-1 order S3 lifts row 7 to 3 and row 0 to 1, and
        // the open list gains S3 without being reopened.
        waitFor(() -> "3".equals(badge(center, 7)) && "1".equals(badge(center, 0)));
        waitFor(() -> shown(all).contains("S3"));

        // S1 is forced to state "1" with a new day and time, and S2 to state "7"; push "2" then
        // removes S2 from the badge, the open list and the local table.
        crm.forceOrderState("1", "1", "01", day(3), "09:00");
        crm.forceOrderState("2", "7", null, null, null);
        push("2");
        waitFor(() -> "2".equals(badge(center, 7)));
        waitFor(() -> !shown(all).contains("S2"));
        assertNull(WorkSheet.getOrderSheetByFid("2"));
        KWorkDetailActivity detail = detail(center, "S1");
        assertEquals(day(3) + " 09:00", text(detail, R.id.kwork_usertab_delay));
        // A rescheduled order shows the CRM time together with the remark "另约时间".
        assertEquals("另约时间", text(detail, R.id.kwork_usertab_delayremark));
    }

    @Test
    public void refreshKeepsWhatTheEngineerSavedLocally() throws Exception {
        order("1", "安装", 2, 1);
        KWorkCenterActivity center = workCenter();
        KWorkDetailActivity detail = detail(center, "S1");
        type(detail, R.id.goods_sell_unit_input, "国美电器城东店");
        // A lone "." as price is taken as zero, so the total is the 50 of travel cost alone.
        type(detail, R.id.rifeng_goods_price, ".");
        type(detail, R.id.goods_travel_cost_input, "50");
        assertEquals("材料费合计：50元", text(detail, R.id.goods_total_input));
        // Leaving the detail saves the typed fields to the local sheet.
        detail.onBackPressed();
        assertEquals("国美电器城东店", WorkSheet.getOrderSheetByFid("1").getSellUnit());
        assertEquals(50f, WorkSheet.getOrderSheetByFid("1").getTranveCost(), 0);
        assertEquals(50f, WorkSheet.getOrderSheetByFid("1").getGoodsCost(), 0);

        SwipeRefreshLayout refresh = center.findViewById(R.id.swiperefreshlayout);
        pull(refresh);
        // Waiting until the refresh ends ensures the refetch has been merged before the saved
        // fields are read back; the sell unit and the read flag must survive it.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("国美电器城东店", WorkSheet.getOrderSheetByFid("1").getSellUnit());
        assertTrue(WorkSheet.getOrderSheetByFid("1").isHasRead());
    }
}
