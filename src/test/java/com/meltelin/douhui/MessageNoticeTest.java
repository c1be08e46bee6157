/*
 * Drives the message list and the company-notice screens end to end under Robolectric, against a
 * BackendServer that each test seeds through its MainApi and ProfileApi areas. Each test logs in
 * through Screens and adds data on the server side. It then pulls to refresh or waits for the
 * screen's own loading, taps rows and follows each started activity by building it from the intent
 * the previous screen started. Rows are found by the text they show rather than by position.
 * Results of child screens are handed back by hand with receiveResult, so the list's reaction to a
 * finished detail screen is checked explicitly.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.mountSdCard;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.meltelin.douhui.download.DownLoadService;
import com.meltelin.douhui.storage.bean.JobMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.BackendServer;
import standin.MainApi;
import standin.ProfileApi;

/** My messages (the main screen's message entry) and company notices (a module of the job grid). */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeTest {
    /**
     * Reset and seeded with one account in setUp; the tests add messages, notices, files and grid
     * modules to it.
     */
    private BackendServer backend;
    /**
     * MainApi area of the backend, used to post messages and notices addressed to the seeded
     * account.
     */
    private MainApi admin;
    /**
     * Second account, the sender of every message and notice added here; it is created in setUp so
     * it exists on the server before anything names it.
     */
    private BackendServer.User colleague;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        admin = backend.area(MainApi.class);
        // Same argument order as the seeded account in Screens.backend: phone, password, then two
        // display strings.
        colleague = backend.addUser("13900000001", "123456", "李工", "城东服务网点");
    }

    /** Pulls the list's refresh layout down, as a finger would. */
    private static void pull(View view) throws Exception {
        // SwipeRefreshLayout keeps its OnRefreshListener in a private field with no getter, so
        // reflection reads it. setRefreshing(true) first leaves the layout as a real pull would,
        // then onRefresh runs the screen's reload.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) view).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    /** The row of the list whose text shows the given words. */
    private static int row(ListView list, String text) {
        // Builds each row's view through the adapter, with no recycled view, and reads its
        // item_text, so the match is on the text the user sees; the first matching row wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_text)).getText().toString().contains(text)) {
                return i;
            }
        }
        // Fails the test instead of returning an index, so a missing message shows up here rather
        // than as a tap on the wrong row.
        throw new AssertionError("no row " + text);
    }

    private static void tap(ListView list, int row) {
        // Passes the row as both position and id, which is what the list's item click listener
        // receives.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static void confirm() {
        // Presses confirm on whichever dialog opened last, so it must come right after the tap
        // that opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * The main screen's message list: refreshing, opening each kind of message, confirming one
     * away and deleting the other.
     */
    @Test
    public void myMessagesRefreshOpenAndDelete() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.msg_entry);
        MyMsgListActivity messages = next(main, MyMsgListActivity.class);
        ListView list = messages.findViewById(R.id.list_view);
        // A freshly logged-in account has no messages, so the list starts empty.
        assertEquals(0, list.getAdapter().getCount());

        // Two messages from the colleague: the first opens the moment with id 31, the second has a
        // title and body that open the detail screen.
        admin.addMessage(TEL, 6, 31, "周末团建", "我也参加", colleague);
        admin.addMessage(TEL, 255, 0, "系统维护通知", "今晚22点系统维护，请提前上传工单", colleague);
        // Nothing reloads by itself; the pull makes the screen fetch both messages, whose replies
        // come on network threads, hence waitFor.
        pull(messages.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> list.getAdapter().getCount() == 2);

        // This message is found by the text its row shows, not by its title; tapping it starts the
        // moment's detail screen directly, with 31 as a string extra.
        tap(list, row(list, "评论了你的动态"));
        Intent moment = shadowOf(messages).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), moment.getComponent().getClassName());
        assertEquals("31", moment.getStringExtra("extra_id"));

        tap(list, row(list, "系统维护通知"));
        // The other message opens its own detail screen, which shows the body.
        KMsgDetailActivity detail = next(messages, KMsgDetailActivity.class);
        assertEquals("今晚22点系统维护，请提前上传工单",
                ((TextView) detail.findViewById(R.id.msg_detail_msg_content)).getText().toString());
        // Confirming on the detail screen asks again in a dialog; after that confirm the screen
        // finishes.
        click(detail, R.id.msg_detail_confirm);
        confirm();
        assertTrue(detail.isFinishing());
        // Robolectric doesn't pass results between separately built activities, so the detail's
        // result is handed to the list here; the list then drops the confirmed message, leaving
        // one row.
        shadowOf(messages).receiveResult(shadowOf(messages).peekNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(1, list.getAdapter().getCount());

        int moments = row(list, "评论了你的动态");
        // A long press on the remaining row asks to delete it; confirming empties both the list
        // and the messages stored locally for the current user.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(moments, null, list), moments, moments);
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(JobMessage.getCurrentUserMsgs().isEmpty());
        click(messages, R.id.back_layout);
        assertTrue(messages.isFinishing());
    }

    /**
     * A notice with a PDF attachment: the list, the detail screen, the download through
     * DownLoadService into the viewer, and a second open that reuses the saved file.
     */
    @Test
    public void companyNoticeOpensAndItsPdfAttachmentDownloadsIntoTheViewer() throws Exception {
        // The attachment is saved to external storage, so the card and the app's folders must
        // exist first.
        mountSdCard();
        // A minimal two-page PDF, enough for the viewer to count pages; ISO_8859_1 turns each
        // character into exactly one byte.
        String pdf = "%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
                + "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n"
                + "3 0 obj <</Type /Page /MediaBox [0 0 595 842]>> endobj\n"
                + "4 0 obj <</Type /Page /MediaBox [0 0 595 842]>> endobj\n%%EOF\n";
        // publishFile serves the bytes under this path; the notice's link names the same path in
        // its pdfurl parameter.
        backend.area(ProfileApi.class).publishFile("/notice/safety.pdf", pdf.getBytes(StandardCharsets.ISO_8859_1));
        admin.addNotice(colleague, "安全规范", "请全体工程师阅读附件。",
                "http://media.example:13809/FileViewer/viewer?pdfurl=/notice/safety.pdf", "安全规范.pdf");
        // A second notice without an attachment, so the list has two rows and the right one must
        // be picked.
        admin.addNotice(colleague, "放假通知", "国庆放假七天。");
        // The notice list is reached through a grid module, which the main screen loads from the
        // server after login.
        backend.addModule("公司公告", 2, "notification", null);
        MainActivity main = logIn();
        // Moves the main looper's clock on by a second, so delayed posts from the main screen's
        // start run before the grid is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        // The grid has no adapter until the module list arrives, so both conditions are checked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        JobNotificationListActivity notices = next(main, JobNotificationListActivity.class);
        ListView list = notices.findViewById(R.id.notify_list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // The order of the two notices isn't fixed, so the row is chosen by its title.
        int row = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.notify_title_id)).getText()
                .toString().equals("安全规范") ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        JobNotificationDetailActivity detail = next(notices, JobNotificationDetailActivity.class);
        assertEquals("请全体工程师阅读附件。",
                ((TextView) detail.findViewById(R.id.notification_detail_content)).getText().toString());
        assertEquals("安全规范.pdf", ((TextView) detail.findViewById(R.id.detail_file_name_text)).getText().toString());
        click(detail, R.id.detail_file_layout);
        // A dialog may appear before the download starts; it is confirmed only when one is
        // showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            confirm();
        }
        // Other services may have been started earlier. The loop skips them until it reaches
        // DownLoadService's intent, and it fails with a null pointer if none was started.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!DownLoadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric records a started service without running it, so the download service is
        // built here from the same intent and started; it fetches the file, and the detail screen
        // then opens the viewer.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);

        PdfViewerActivity viewer = next(detail, PdfViewerActivity.class);
        assertEquals("安全规范", ((TextView) viewer.findViewById(R.id.title_name)).getText().toString());
        // The viewer parsed the downloaded bytes: two pages, as in the PDF above.
        assertEquals(2, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
        assertEquals("已下载", ((TextView) detail.findViewById(R.id.detail_file_status_text)).getText().toString());

        // A downloaded attachment opens from the phone, without downloading again.
        click(detail, R.id.detail_file_layout);
        // The second tap starts the viewer at once, and no service is started, so
        // getNextStartedService returns null.
        assertEquals(PdfViewerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
