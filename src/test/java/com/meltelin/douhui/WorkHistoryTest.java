/*
 * Drives the app's work-history, scanner, repair-handbook and online-report screens under
 * Robolectric against a seeded backend, checking what each screen shows and what it sends back.
 * Each test seeds orders, places or outlet rules through the CRM, history or main areas of the
 * backend, then logs in and opens the screen under test with a plain intent. Taps, typing and date
 * picks go through the shared Screens helpers, and asynchronous replies are awaited with waitFor
 * before any assertion. Results of finished child screens are handed back to their callers by hand
 * through the shadow's receiveResult, so the caller's onActivityResult path is exercised.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.pick;
import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.kuaike.bean.OnLineOrder;
import com.meltelin.kuaike.response.CustomNoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.BackendServer;
import standin.CrmApi;
import standin.HistoryApi;
import standin.MainApi;

@RunWith(RobolectricTestRunner.class)
public class WorkHistoryTest {
    /**
     * Rebuilt in setUp for every test, so seeded orders, photos, places and sheets from one test
     * are not seen by the next.
     */
    private BackendServer backend;
    private CrmApi crm;

    @Before
    public void setUp() throws Exception {
        // The CRM area is fetched once here because nearly every test seeds finished orders or
        // reads submitted sheets through it.
        backend = Screens.backend();
        crm = backend.area(CrmApi.class);
    }

    @After
    public void tearDown() {
        // Clears the fixed position that placeHere installs; without this a later test's location
        // request would still get the previous test's coordinates.
        LocationClient.setTestLocation(null);
    }

    /** The row texts of a list the app filled, laid out as the list shows them. */
    private static String rowText(ListView list, int position, int textId) {
        // Asks the adapter for a fresh row view (convertView is null) each time, so the text read
        // is what the adapter binds for that position, not a recycled view's old content.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void finishedOrdersOfAPickedDateOpenTheirDetailWithPhotosOnTheMap() {
        // Only F1001 matches both the logged-in engineer's phone TEL and the date picked below:
        // F1002 is on 6 March and F1003 belongs to another phone, so the list must end with
        // exactly one row.
        Map<String, Object> order = crm.addFinishedOrder(TEL, "F1001", "2026-03-05 10:30", "李女士", "0106904881100011234567890123456");
        order.put("yKind", "04");
        order.put("yKind_Name", "维修");
        order.put("yAddress", "城东路 8 号");
        order.put("FaultListName", "不点火");
        crm.addFinishedOrder(TEL, "F1002", "2026-03-06 09:00", "王先生", "0106904881100021234567890123456");
        crm.addFinishedOrder("13900000000", "F1003", "2026-03-05 11:00", "赵女士", "0106904881100011234567890123499");
        HistoryApi history = backend.area(HistoryApi.class);
        // Two photos with the same coordinates are attached to F1001; the photo tab must count
        // both and place its marker at 31.23, 121.47.
        history.addOrderPhoto("F1001", "SF1001", "W1001", 31.23, 121.47, new byte[] {1});
        history.addOrderPhoto("F1001", "SF1001", "W1001", 31.23, 121.47, new byte[] {2});
        MainActivity main = logIn();

        // The work centre's row 9 opens the finished orders with a plain intent.
        KWorkOrderFinishActivity finished = Robolectric.buildActivity(KWorkOrderFinishActivity.class,
                new Intent(main, KWorkOrderFinishActivity.class)).setup().get();
        click(finished, R.id.borr_show_date);
        pick("2026", "3", "5");
        assertEquals("2026-03-05", ((TextView) finished.findViewById(R.id.borr_date)).getText().toString());
        click(finished, R.id.borr_query_btn);
        ListView list = finished.findViewById(R.id.result_list);
        // The query reply arrives asynchronously, so the adapter is polled until it exists and
        // holds the single expected row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("李女士", rowText(list, 0, R.id.work_list_name_text));
        assertEquals("工单号：SF1001", rowText(list, 0, R.id.work_list_worknum_text));

        // Clicks the row view itself rather than calling performItemClick, so the row's own click
        // listener is what opens the detail screen.
        list.getAdapter().getView(0, null, list).performClick();
        KWorkHistoryDetailActivity detail = next(finished, KWorkHistoryDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.kwork_usertab_faultname) != null);
        assertEquals("不点火", ((TextView) detail.findViewById(R.id.kwork_usertab_faultname)).getText().toString());
        assertEquals("城东路 8 号", ((TextView) detail.findViewById(R.id.kwork_usertab_address)).getText().toString());

        click(detail, R.id.tab_2);
        GridView photos = detail.findViewById(R.id.kwork_photo_gridview);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        // Tapping the second tab must also move the pager to page index 1, keeping tab and page in
        // step.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
        MapView map = detail.findViewById(R.id.kwork_photo_bmapView);
        // The first overlay on the map is expected to be the marker built from the photos' stored
        // coordinates; the delta of 1e-9 allows only floating-point noise.
        MarkerOptions marker = (MarkerOptions) map.getMap().getOverlays().get(0);
        assertEquals(31.23, marker.getPosition().latitude, 1e-9);
        assertEquals(121.47, marker.getPosition().longitude, 1e-9);
    }

    /**
     * One machine's bar code, shared by the machine-history tests and the handbook repairs so that
     * all those orders belong to the same unit.
     */
    private static final String BARCODE = "0106904881100011234567890123456";

    /** The machine history screen, opened as its module opens it. */
    private static KWorkMachineHistoryActivity machineHistory() {
        MainActivity main = logIn();
        // Built through setup(), so create, start, resume and visible have all run before the test
        // touches any view.
        return Robolectric.buildActivity(KWorkMachineHistoryActivity.class,
                new Intent(main, KWorkMachineHistoryActivity.class)).setup().get();
    }

    /** Taps the scan button and returns the scanner screen it starts. */
    private static <T extends BaseCaptureActivity> T scan(Activity caller, Class<T> expected) {
        click(caller, R.id.barcode_scan_btn);
        // The tapped button is expected to start an activity of the given scanner class; next
        // returns that started screen as T.
        return next(caller, expected);
    }

    /**
     * The surface appears, the camera starts its preview, and the camera delivers one frame (grey, as the sensor gives
     * it) showing a Code 128 bar code of the text inside the viewfinder's frame; the screen is portrait and the
     * sensor landscape, so the bars run across the frame's rows.
     */
    private static void showBarcode(BaseCaptureActivity scanner, String text) throws Exception {
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // The fake holder stands in for a real surface; calling surfaceCreated on every registered
        // callback is what makes the scanner open its camera and start the preview.
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The scanner keeps its camera in a private field named camera, read by reflection;
        // renaming that field breaks this helper.
        Field field = BaseCaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The height and width are passed swapped because the viewfinder is portrait while the
        // sensor is landscape, so the returned rectangle's left and right measure along sensor
        // rows and its top and bottom along sensor columns.
        Rect inFrame = scanner.getViewfinderView().getScanImageRect(size.height, size.width);
        // A one-row matrix exactly as wide as the frame rectangle: each module of the Code 128
        // pattern maps to one pixel along the frame's width.
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, inFrame.width(), 1);
        // Only the luminance plane is filled, one byte per pixel, which is the grey image a
        // decoder reads from a preview frame.
        byte[] frame = new byte[size.width * size.height];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A pixel is dark only inside the rectangle and where the bar pattern is set at
                // column y minus left; for example, with left at 100, sensor row 100 reads bar
                // column 0, and every pixel along that row inside the frame gets the same value,
                // which draws the bars across the frame.
                boolean black = x >= inFrame.top && x < inFrame.bottom && y >= inFrame.left && y < inFrame.right
                        && bars.get(y - inFrame.left, 0);
                // Row-major layout: pixel (x, y) sits at y times the preview width plus x; 0 is
                // black and 255 is white.
                frame[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // A scanner finishes itself once it has decoded a frame, so waiting for isFinishing is how
        // the helper knows the read succeeded.
        waitFor(scanner::isFinishing);
    }

    /** Taps the scanner's switch button and hands its answer to the caller, which opens the other scanner. */
    private static <T extends BaseCaptureActivity> T switchScanner(Activity caller, BaseCaptureActivity scanner,
            Class<T> expected) {
        click(scanner, R.id.right_button);
        // The switch button must finish the current scanner at once; the caller, not the scanner,
        // starts the other one.
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are replayed into the caller, which reads them to
        // decide which scanner class to open next.
        shadowOf(caller).receiveResult(new Intent(caller, scanner.getClass()), shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        return next(caller, expected);
    }

    @Test
    public void aTypedBarcodeListsThatMachinesPastOrders() {
        // F2001 and F2002 share the bar code but belong to different phones, so the history is
        // looked up by machine, not by engineer; F2003 has another code and must not appear.
        crm.addFinishedOrder(TEL, "F2001", "2025-06-01 10:00", "李女士", BARCODE).put("yKind_Name", "安装");
        crm.addFinishedOrder("13900000000", "F2002", "2026-01-09 15:00", "李女士", BARCODE).put("yKind_Name", "维修");
        crm.addFinishedOrder(TEL, "F2003", "2026-01-10 15:00", "王先生", "0106904881100021234567890123456");
        KWorkMachineHistoryActivity history = machineHistory();

        Screens.type(history, R.id.barcode_input, BARCODE);
        click(history, R.id.barcode_query_btn);
        ListView list = history.findViewById(R.id.result_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The two rows follow the order dates, the 2025 install before the 2026 repair.
        assertEquals("安装", rowText(list, 0, R.id.work_list_type_text));
        assertEquals("维修", rowText(list, 1, R.id.work_list_type_text));
    }

    @Test
    public void eachScannerReadsABarcodeFrameAndReturnsItToItsCaller() throws Exception {
        crm.addFinishedOrder(TEL, "F2001", "2025-06-01 10:00", "李女士", BARCODE);
        KWorkMachineHistoryActivity history = machineHistory();
        ListView list = history.findViewById(R.id.result_list);

        CaptureZxingActivity zxing = scan(history, CaptureZxingActivity.class);
        showBarcode(zxing, BARCODE);
        // The ZXing-based scanner reports RESULT_OK together with the decoded text in its result
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(zxing).getResultCode());
        shadowOf(history).receiveResult(new Intent(history, CaptureZxingActivity.class), Activity.RESULT_OK,
                shadowOf(zxing).getResultIntent());
        // Receiving the scan result fills the bar-code field and, as the wait below shows, starts
        // the query with no tap on the query button.
        assertEquals(BARCODE, ((TextView) history.findViewById(R.id.barcode_input)).getText().toString());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // Opens the default scanner again and switches away from it, so the second read comes from
        // the other scanner class.
        CaptureActivity zbar = switchScanner(history, scan(history, CaptureZxingActivity.class), CaptureActivity.class);
        showBarcode(zbar, "0106904881100021234567890123456");
        shadowOf(history).receiveResult(new Intent(history, CaptureActivity.class), Activity.RESULT_OK,
                shadowOf(zbar).getResultIntent());
        assertEquals("0106904881100021234567890123456",
                ((TextView) history.findViewById(R.id.barcode_input)).getText().toString());
    }

    @Test
    public void theSettingChoosesWhichScannerOpensFirstAndEachSwitchesToTheOther() {
        KWorkMachineHistoryActivity history = machineHistory();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Flipping this switch makes the scan button open CaptureActivity first; in the other
        // tests, where it is left alone, the first scanner is CaptureZxingActivity.
        click(setting, R.id.location_switch);

        CaptureActivity zbar = scan(history, CaptureActivity.class);
        CaptureZxingActivity zxing = switchScanner(history, zbar, CaptureZxingActivity.class);
        // Switching twice returns to the starting class, so each scanner hands over to the other
        // one and not to itself.
        switchScanner(history, zxing, CaptureActivity.class);
    }

    /** A finished repair of a JSQ24-12A water heater, as the CRM counts them for the handbook. */
    private void repair(String fid, String fault, String faultName, String cause, String causeName, String process,
            String... goodCodeAndName) {
        // All repairs share the bar code, date and phone; only the fault, cause, process and parts
        // differ, which is what the handbook counts.
        Map<String, Object> order = crm.addFinishedOrder(TEL, fid, "2026-02-01 10:00", "李女士", BARCODE);
        order.put("KindCode", "01");
        order.put("TypeCode", "10001");
        order.put("FaultListCode", fault);
        order.put("FaultListName", faultName);
        order.put("ServiceCauseCode", cause);
        order.put("ServiceCauseName", causeName);
        order.put("ServiceProcess", process);
        List<Map<String, String>> goods = new ArrayList<Map<String, String>>();
        // Arguments come in pairs of code then name; an odd count fails at the index i + 1, and no
        // arguments gives an empty parts list.
        for (int i = 0; i < goodCodeAndName.length; i += 2) {
            Map<String, String> good = new LinkedHashMap<String, String>();
            good.put("GoodCode", goodCodeAndName[i]);
            good.put("GoodName", goodCodeAndName[i + 1]);
            goods.add(good);
        }
        order.put("Goods", goods);
    }

    @Test
    public void theRepairHandbookLeadsFromKindAndTypeToFaultCausesToSolutionsAndParts() {
        // Three of the four repairs have fault F01, two of F01's three have cause S01, and one of
        // S01's two repairs used a part; these counts give the 75.0%, 66.7% and 50.0% asserted
        // below.
        repair("R1", "F01", "不点火", "S01", "点火针损坏", "更换点火针", "G01", "点火针");
        repair("R2", "F01", "不点火", "S01", "点火针损坏", "清洁点火针");
        repair("R3", "F01", "不点火", "S02", "电池电量不足", "更换电池", "G02", "电池");
        repair("R4", "F02", "水不热", "S03", "水流量传感器故障", "更换水流量传感器", "G03", "水流量传感器");
        MainActivity main = logIn();
        KWorkRepairBaodianActivity handbook = Robolectric.buildActivity(KWorkRepairBaodianActivity.class,
                new Intent(main, KWorkRepairBaodianActivity.class)).setup().get();

        Spinner kinds = handbook.findViewById(R.id.query_kind_spinner);
        // The kind list is filled after a reply, so the test waits until more than one entry is
        // there before searching it.
        waitFor(() -> kinds.getAdapter().getCount() > 1);
        pickProduct(handbook, R.id.query_kind_spinner, R.id.product_type_name_text);
        assertEquals("JSQ24-12A燃气热水器", ((TextView) handbook.findViewById(R.id.product_type_name_text)).getText().toString());
        click(handbook, R.id.query_list_btn);
        ListView faults = handbook.findViewById(R.id.result_list);
        waitFor(() -> faults.getAdapter() != null && faults.getAdapter().getCount() == 2);
        assertEquals("不点火", rowText(faults, 0, R.id.item_name));
        // 3 of 4 repairs for this type have this fault: 3 / 4 = 75.0%.
        assertEquals("75.0%", rowText(faults, 0, R.id.item_rate));

        faults.performItemClick(null, 0, 0);
        KWorkGZYYActivity causes = next(handbook, KWorkGZYYActivity.class);
        ListView causeList = causes.findViewById(R.id.listview);
        waitFor(() -> causeList.getAdapter() != null && causeList.getAdapter().getCount() == 2);
        assertEquals("点火针损坏", rowText(causeList, 0, R.id.item_name));
        // Of the three F01 repairs, two have cause S01: 2 / 3 rounds to 66.7%.
        assertEquals("66.7%", rowText(causeList, 0, R.id.item_rate));

        causeList.performItemClick(null, 0, 0);
        KWorkGZSolutionActivity solution = next(causes, KWorkGZSolutionActivity.class);
        ListView steps = solution.findViewById(R.id.listview);
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
        // Both processes recorded for S01 are listed as numbered steps, in the order of the seeded
        // repairs R1 and R2.
        assertEquals("1. 更换点火针", rowText(steps, 0, R.id.item_name));
        assertEquals("2. 清洁点火针", rowText(steps, 1, R.id.item_name));
        click(solution, R.id.tab_2);
        // Tapping the second tab leaves the third tab selected, and the same list is reused for
        // the parts.
        assertTrue(solution.findViewById(R.id.tab_3).isSelected());
        assertEquals(1, steps.getAdapter().getCount());
        assertEquals("点火针", rowText(steps, 0, R.id.item_name));
        // One of the two S01 repairs used part G01: 1 / 2 = 50.0%.
        assertEquals("50.0%", rowText(steps, 0, R.id.item_rate));
    }

    /** The outlet of the seeded account (as the backend names it) may report water heaters and range hoods. */
    private static final String OUTLET = "W1001";

    /** Logs in and waits until the outlet's allowed kinds have come with the start-up upkeep. */
    private MainActivity logInWithOutlet() {
        // Allows kinds 01 and 02 for the outlet; the water-heater kind 01 is what the later report
        // screens offer and submit.
        backend.area(MainApi.class).setAllowGate(OUTLET, "01,02");
        MainActivity main = logIn();
        // The allowed kinds arrive with the start-up upkeep after login, so the report screens are
        // opened only once kind 01 is known as allowed.
        waitFor(() -> CustomNoResponse.isAllowedByCode(OUTLET, "01"));
        return main;
    }

    /** The order book of a module (type 0 online install, 1 guided install, 2 online inspection). */
    private static KOnlineListActivity orderBook(MainActivity main, int type) {
        Intent intent = new Intent(main, KOnlineListActivity.class);
        // Type 0 is requested by leaving the extra out entirely; only types 1 and 2 put a value in
        // the intent.
        if (type > 0) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(KOnlineListActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the screen lay out its changed views, which tells the spinners' listeners of their new selection. */
    private static void idle() {
        // Running the main looper for 100 ms lets queued layout and selection callbacks fire,
        // which a bare setSelection does not do on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void eachOnlineModuleListsItsOwnReportsAndAnEntryIsCopiedIntoANewReport() {
        MainActivity main = logInWithOutlet();
        String[] names = {"报装客户", "导购客户", "检测客户"};
        // One locally saved order per module type, each with its own name and a phone ending in
        // its type digit, so each list can be told apart.
        for (int type = 0; type < 3; type++) {
            OnLineOrder order = new OnLineOrder();
            order.setType(type);
            order.setTel(TEL);
            order.setUserName(names[type]);
            order.setUserTel("1381234567" + type);
            order.setProvince("上海市");
            order.setCity("上海市");
            order.setDisctrit("黄浦区");
            order.setMoreAddress("中山东一路1号");
            order.setUserAddress("上海市黄浦区中山东一路1号");
            order.setBuyMarket("城东商场");
            order.setCustomNo(OUTLET);
            order.setKindCode("01");
            order.setKindTypeCode("10001");
            order.setKindType("JSQ24-12A燃气热水器");
            order.save();
        }
        for (int type = 0; type < 3; type++) {
            ListView list = orderBook(main, type).findViewById(R.id.online_list);
            // Each order book lists only the single order saved for its own type.
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(names[type], rowText(list, 0, R.id.online_list_item_name));
        }

        KOnlineListActivity guided = orderBook(main, 1);
        ListView list = guided.findViewById(R.id.online_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.online_list_item_copy).performClick();
        // The copy button first asks for confirmation; pressing confirm in the latest dialog is
        // what starts the new report.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        KOnlineGuiderInstallActivity copy = next(guided, KOnlineGuiderInstallActivity.class);
        assertEquals(1, copy.type);
        assertEquals("导购客户", text(copy, R.id.myname));
        assertEquals("13812345671", text(copy, R.id.tel1));
        // The area field joins the copied city and district.
        assertEquals("上海市黄浦区", text(copy, R.id.area_text));
        assertEquals("中山东一路1号", text(copy, R.id.more_address));
        // 300 ms lets the kind spinner and type field settle from the copied codes before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("JSQ24-12A燃气热水器", text(copy, R.id.old_family_type));
        assertEquals("燃气热水器", ((Spinner) copy.findViewById(R.id.kind_code)).getSelectedItem().toString());
    }

    /** Picks the water heater from the lists: the kind in its spinner, then the type in the type dialog. */
    private static void pickProduct(Activity screen, int kindSpinnerId, int typeViewId) {
        Spinner kinds = screen.findViewById(kindSpinnerId);
        int heater = 0;
        // An unbounded search for the kind by its label, so the label must be in the list.
        while (!"燃气热水器".equals(kinds.getAdapter().getItem(heater).toString())) {
            heater++;
        }
        kinds.setSelection(heater);
        // Lets the spinner's listener see the new kind before the type dialog opens; without it
        // the dialog may still show the previous kind's types.
        idle();
        click(screen, typeViewId);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.typeselect_list);
        int type = 0;
        while (!"JSQ24-12A燃气热水器".equals(types.getAdapter().getItem(type).toString())) {
            type++;
        }
        // Picking the type in the dialog fills the field given by typeViewId with the type's name.
        types.performItemClick(null, type, type);
    }

    /** The phone stands on the Bund, a place the map service knows. */
    private void placeHere() {
        // The stored place and the phone's fix below differ by 0.0001 degree on each axis.
        backend.area(HistoryApi.class).addPlace(31.2397, 121.4998, "上海市", "上海市", "黄浦区", "外滩街道",
                "上海市黄浦区外滩街道中山东一路1号");
        BDLocation here = new BDLocation();
        here.setLatitude(31.2396);
        here.setLongitude(121.4997);
        // Marked as a GPS fix, so the location client is given a GPS-type result.
        here.setLocType(BDLocation.TypeGpsLocation);
        LocationClient.setTestLocation(here);
    }

    /** Types the customer, takes the address from the phone's position and picks the purchase and install dates. */
    private static void fillCustomer(KOnlineGuiderInstallActivity report) {
        Screens.type(report, R.id.myname, "陈先生");
        Screens.type(report, R.id.tel1, "13712345678");
        Screens.type(report, R.id.buy_market, "城东商场");
        click(report, R.id.loc_bt);
        // The position lookup is asynchronous; the area field is filled with city, district and
        // street once the reply comes, and the street address goes to the detail field.
        waitFor(() -> "上海市黄浦区外滩街道".equals(text(report, R.id.area_text)));
        assertEquals("中山东一路1号", text(report, R.id.more_address));
        click(report, R.id.buy_Date_Text);
        pick("2025", "6", "1");
        click(report, R.id.custom_select_install_time_Text);
        // Called with no date, so the install date is left at what the date picker offers.
        pick();
    }

    /** The dialog that tells of a report submitted, once the reply has come. */
    private static Dialog successDialog() {
        // The dialog is waited for because it appears only after the submit reply; checking both
        // its type and isShowing avoids catching an earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGuidedInstallReportIsFilledAndSubmittedAndTheSuccessDialogContinuesOrExits() {
        crm.addFitUnit(OUTLET, "FU01", "城东安装队");
        crm.addFitUnit(OUTLET, "FU02", "城西安装队");
        placeHere();
        MainActivity main = logInWithOutlet();
        KOnlineListActivity book = orderBook(main, 1);
        click(book, R.id.order_add_title);
        KOnlineGuiderInstallActivity report = next(book, KOnlineGuiderInstallActivity.class);

        Spinner fitUnits = report.findViewById(R.id.install_adrr);
        // The install-unit spinner fills from the two fit units seeded for the outlet, after an
        // asynchronous reply.
        waitFor(() -> fitUnits.getAdapter() != null && fitUnits.getAdapter().getCount() == 2);
        // Position 1 is the second unit, FU02, which the submitted sheet must carry as FitCode.
        fitUnits.setSelection(1);
        ((Spinner) report.findViewById(R.id.custom_no)).setSelection(1);
        // Lets both spinner listeners record their new selections before the product is picked.
        idle();
        pickProduct(report, R.id.kind_code, R.id.old_family_type);
        assertEquals("JSQ24-12A燃气热水器", text(report, R.id.old_family_type));
        fillCustomer(report);
        CheckBox batch = report.findViewById(R.id.batch_check);
        batch.performClick();
        // Two clicks leave the batch box in its starting state; the test only checks that toggling
        // it keeps it on screen.
        batch.performClick();
        assertTrue(batch.isShown());
        click(report, R.id.order_commit);

        waitFor(() -> crm.getOnlineSheets().size() == 1);
        Map<String, String> sheet = crm.getOnlineSheets().get(0);
        // The guided install module (type 1) submits OrderType 02.
        assertEquals("02", sheet.get("OrderType"));
        assertEquals(OUTLET, sheet.get("UnitCode"));
        assertEquals("FU02", sheet.get("FitCode"));
        assertEquals("陈先生", sheet.get("CustName"));
        assertEquals("10001", sheet.get("TypeCode"));
        assertEquals("黄浦区", sheet.get("DistrictName"));
        assertEquals("2025-06-01", sheet.get("BuyDate"));
        Button goOn = successDialog().findViewById(R.id.btn_confirm);
        assertEquals("继续报装", goOn.getText().toString());
        goOn.performClick();
        // Continuing keeps the report open and clears the picked type, ready for the next
        // customer.
        assertFalse(report.isFinishing());
        assertEquals("", text(report, R.id.old_family_type));

        Bundle state = new Bundle();
        // Saves and rebuilds the report from its bundle to check that a second submission still
        // works after the screen is recreated.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(report, state);
        report = Robolectric.buildActivity(KOnlineGuiderInstallActivity.class, report.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible().get();
        Spinner units = report.findViewById(R.id.install_adrr);
        waitFor(() -> units.getAdapter() != null && units.getAdapter().getCount() == 2);
        pickProduct(report, R.id.kind_code, R.id.old_family_type);
        click(report, R.id.order_commit);
        Button exit = successDialog().findViewById(R.id.btn_cancel);
        assertEquals(2, crm.getOnlineSheets().size());
        assertEquals("黄浦区", crm.getOnlineSheets().get(1).get("DistrictName"));
        // The second sheet's expected PreOrderDate is computed from today's date plus one day, so
        // the test does not depend on the day it runs.
        assertEquals(LocalDate.now().plusDays(1).toString(), crm.getOnlineSheets().get(1).get("PreOrderDate"));
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertTrue(report.isFinishing());
        // The report's result is replayed into the order book, which then lists both submitted
        // reports.
        shadowOf(book).receiveResult(new Intent(book, KOnlineGuiderInstallActivity.class),
                shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        assertEquals(2, ((ListView) book.findViewById(R.id.online_list)).getAdapter().getCount());
    }

    @Test
    public void anUnsentReportIsKeptAsADraftAndFilledInWhenTheReportOpensAgain() {
        MainActivity main = logInWithOutlet();
        KOnlineListActivity book = orderBook(main, 0);
        click(book, R.id.order_add_title);
        KOnlineGuiderInstallActivity report = next(book, KOnlineGuiderInstallActivity.class);
        Screens.type(report, R.id.myname, "陈先生");
        Screens.type(report, R.id.tel1, "13712345678");
        Screens.type(report, R.id.buy_market, "城东商场");
        Screens.type(report, R.id.desc, "周末上门");
        click(report, R.id.buy_Date_Text);
        pick("2025", "6", "1");
        // Leaving through the back area finishes the report without sending it; the draft is kept
        // for the next open.
        click(report, R.id.back_layout);
        assertTrue(report.isFinishing());

        click(book, R.id.order_add_title);
        KOnlineGuiderInstallActivity again = next(book, KOnlineGuiderInstallActivity.class);
        assertEquals("陈先生", text(again, R.id.myname));
        assertEquals("13712345678", text(again, R.id.tel1));
        assertEquals("城东商场", text(again, R.id.buy_market));
        assertEquals("周末上门", text(again, R.id.desc));
        // The date picked as 2025, 6, 1 comes back in the field's own display format with
        // zero-padded month and day.
        assertEquals("2025年06月01日", text(again, R.id.buy_Date_Text));
    }

    @Test
    public void anOnlineInspectionReportGoesOutForTheEngineersOwnOutlet() {
        placeHere();
        MainActivity main = logInWithOutlet();
        KOnlineListActivity book = orderBook(main, 2);
        click(book, R.id.order_add_title);
        KOnlineGuiderInstallActivity report = next(book, KOnlineGuiderInstallActivity.class);
        // The inspection module hides the outlet choice, so the sheet below must carry the
        // engineer's own outlet.
        assertFalse(report.findViewById(R.id.custom_no).isShown());

        pickProduct(report, R.id.kind_code, R.id.old_family_type);
        fillCustomer(report);
        click(report, R.id.order_commit);
        // The success dialog's continue button is labelled for inspection here, not for install as
        // in the guided module.
        assertEquals("继续检测", ((Button) successDialog().findViewById(R.id.btn_confirm)).getText().toString());
        Map<String, String> sheet = crm.getOnlineSheets().get(0);
        // The inspection module (type 2) submits OrderType 03 with the engineer's outlet both as
        // the reporting unit and as the fitting unit.
        assertEquals("03", sheet.get("OrderType"));
        assertEquals(OUTLET, sheet.get("UnitCode"));
        assertEquals(OUTLET, sheet.get("FitCode"));
        assertEquals("01", sheet.get("KindCode"));
    }
}
