package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.pick;
import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;
import standin.CrmApi;
import standin.HistoryApi;

@RunWith(RobolectricTestRunner.class)
public class WorkHistoryTest {
    private BackendServer backend;
    private CrmApi crm;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        crm = backend.area(CrmApi.class);
    }

    /** The row texts of a list the app filled, laid out as the list shows them. */
    private static String rowText(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void finishedOrdersOfAPickedDateOpenTheirDetailWithPhotosOnTheMap() {
        Map<String, Object> order = crm.addFinishedOrder(TEL, "F1001", "2026-03-05 10:30", "李女士", "0106904881100011234567890123456");
        order.put("yKind", "04");
        order.put("yKind_Name", "维修");
        order.put("yAddress", "城东路 8 号");
        order.put("FaultListName", "不点火");
        crm.addFinishedOrder(TEL, "F1002", "2026-03-06 09:00", "王先生", "0106904881100021234567890123456");
        crm.addFinishedOrder("13900000000", "F1003", "2026-03-05 11:00", "赵女士", "0106904881100011234567890123499");
        HistoryApi history = backend.area(HistoryApi.class);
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
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("李女士", rowText(list, 0, R.id.work_list_name_text));
        assertEquals("工单号：SF1001", rowText(list, 0, R.id.work_list_worknum_text));

        list.getAdapter().getView(0, null, list).performClick();
        KWorkHistoryDetailActivity detail = next(finished, KWorkHistoryDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.kwork_usertab_faultname) != null);
        assertEquals("不点火", ((TextView) detail.findViewById(R.id.kwork_usertab_faultname)).getText().toString());
        assertEquals("城东路 8 号", ((TextView) detail.findViewById(R.id.kwork_usertab_address)).getText().toString());

        click(detail, R.id.tab_2);
        GridView photos = detail.findViewById(R.id.kwork_photo_gridview);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
        MapView map = detail.findViewById(R.id.kwork_photo_bmapView);
        MarkerOptions marker = (MarkerOptions) map.getMap().getOverlays().get(0);
        assertEquals(31.23, marker.getPosition().latitude, 1e-9);
        assertEquals(121.47, marker.getPosition().longitude, 1e-9);
    }
}
