package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.pull;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.kuaike.bean.WorkSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.BackendServer;
import standin.CrmApi;
import standin.MainApi;

/** The work orders: dashboard, lists, detail, accept, refuse, reschedule, parts, photos, finish and upload. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {
    /** A bar code of a product type (10009) that the app's own tables do not hold. */
    private static final String BARCODE = "0106904881" + "10009" + "202612140000001";
    private BackendServer backend;
    private CrmApi crm;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        crm = backend.area(CrmApi.class);
        backend.addModule("任务中心", 2, "workcenter", null);
    }

    /** A day relative to today as the CRM writes it. */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Dispatches an order booked for a day relative to today (today: the whole day). */
    private Map<String, Object> order(String fid, String type, int appState, int dayOffset) {
        Map<String, Object> sheet = crm.addOrder(TEL, fid, type, "李" + fid, "城东路" + fid + "号");
        sheet.put("APPState", appState);
        sheet.put("PreOrderDate", day(dayOffset));
        sheet.put("PreOrderTime", dayOffset == 0 ? "" : "10:00");
        sheet.put("yTel", "1390000" + fid);
        sheet.put("pCodeNo", "W1001");
        return sheet;
    }

    /** Logs in and opens the work centre from the job grid. */
    private KWorkCenterActivity workCenter() {
        MainActivity main = logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        return next(main, KWorkCenterActivity.class);
    }

    /** The badge of a work-centre row, or "" while it shows none. */
    private static String badge(KWorkCenterActivity center, int row) {
        ListView list = center.findViewById(R.id.listview);
        View item = list.getAdapter().getView(row, null, list);
        return item.findViewById(R.id.main_item_msg_layout).getVisibility() == View.VISIBLE
                ? ((TextView) item.findViewById(R.id.main_item_msg)).getText().toString() : "";
    }

    /** The sheet codes a list screen shows. */
    private static List<String> shown(KWorkListActivity list) {
        ListView view = list.findViewById(R.id.listview);
        List<String> codes = new ArrayList<String>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            codes.add(((WorkSheet) view.getAdapter().getItem(i)).getSheetCode());
        }
        return codes;
    }

    private static KWorkListActivity openRow(KWorkCenterActivity center, int row) {
        ListView list = center.findViewById(R.id.listview);
        list.performItemClick(null, row, row);
        return next(center, KWorkListActivity.class);
    }

    @Test
    public void dashboardCountsTheFetchedOrdersPerType() throws Exception {
        order("1", "安装", 1, 0);
        order("2", "维修", 2, -2);
        order("3", "安装", 2, 3);
        KWorkCenterActivity center = workCenter();
        waitFor(() -> "3".equals(badge(center, 7)));
        assertEquals("1", badge(center, 0));
        assertEquals("2", badge(center, 1));
        assertEquals("1", badge(center, 2));
        assertEquals("1", badge(center, 3));
        assertEquals("1", badge(center, 4));
        assertEquals("", badge(center, 5));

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
        assertEquals(List.of("S1"), shown(openRow(center, 0)));
        assertEquals(List.of("S2"), shown(openRow(center, 2)));
        assertEquals(List.of("S3"), shown(openRow(center, 3)));
        assertEquals(List.of("S1"), shown(openRow(center, 4)));
        assertEquals(3, shown(openRow(center, 7)).size());
    }

    /** Opens the order's detail from the list of all orders, as the engineer does. */
    private KWorkDetailActivity detail(KWorkCenterActivity center, String sheetCode) {
        KWorkListActivity list = openRow(center, 7);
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
        crm.setPosition("城东路1号", 118.78, 32.04);
        crm.addProduct("10009", "JSQ30-16C燃气热水器", "01", "燃气热水器", "10");
        backend.area(MainApi.class).setAllowGate("W1001", "01,02");
        KWorkDetailActivity detail = detail(workCenter(), "S1");
        assertEquals("李1", text(detail, R.id.kwork_usertab_customername));
        assertEquals("安装", text(detail, R.id.kwork_usertab_ordertype));
        assertEquals("已受理", text(detail, R.id.kwork_usertab_accept));

        waitFor(() -> "32.04".equals(WorkSheet.getOrderSheetByFid("1").getLat_Cust()));
        click(detail, R.id.kwork_usertab_icon_map);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(32.04, map.getDoubleExtra("Extra_cust_lat", 0), 0.0001);
        assertEquals(118.78, map.getDoubleExtra("Extra_cust_lng", 0), 0.0001);

        click(detail, R.id.work_detail_title_installed);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.work_detail_viewPager)).getCurrentItem());
        type(detail, R.id.goods_bar_code, BARCODE);
        click(detail, R.id.goods_bar_code_parse);
        waitFor(() -> "JSQ30-16C燃气热水器".equals(text(detail, R.id.goods_type_name)));
        assertEquals("燃气热水器", text(detail, R.id.goods_kind_name));
    }

    @Test
    public void acceptIsShownOnlyWhenTheCrmTookIt() {
        Map<String, Object> closed = order("1", "安装", 1, 1);
        order("2", "维修", 1, 1);
        KWorkCenterActivity center = workCenter();
        KWorkDetailActivity detail = detail(center, "S1");
        closed.put("Closed", true);
        click(detail, R.id.work_detail_accept);
        waitFor(() -> "后台单据已关闭，不接受状态变更".equals(toast()));
        assertEquals("未受理", text(detail, R.id.kwork_usertab_accept));
        assertEquals(1, WorkSheet.getOrderSheetByFid("1").getAppState());

        detail = detail(center, "S2");
        assertNull(detail.findViewById(R.id.work_detail_beforefinish));
        click(detail, R.id.work_detail_accept);
        waitFor(() -> "接单成功".equals(toast()));
        assertEquals("已受理", text(detail, R.id.kwork_usertab_accept));
        assertNotNull(detail.findViewById(R.id.work_detail_beforefinish));
        assertEquals(2, WorkSheet.getOrderSheetByFid("2").getAppState());
        assertEquals("3", crm.changes.get(0).get("OrderState"));
    }
}
