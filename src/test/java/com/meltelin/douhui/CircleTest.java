/*
 * Drives the moments screens end to end under Robolectric. Each test seeds the backend's circle
 * area with posts, comments and likes, then opens a feed through the job tab's module grid or the
 * profile button, or opens a moment's detail through a message. It taps rows, popups and dialogs,
 * and checks both the bound views and what the backend recorded. Loads are asynchronous, so
 * helpers idle the main looper and poll with waitFor before any assertion. The media tests
 * register MediaDatabase for the MediaStore authority, and hand activity results back with
 * startedForResult and returnTo, because the shadows only record the requests.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.mountSdCard;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.pull;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Environment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltelin.douhui.view.CommInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BackendServer;
import standin.CircleApi;
import standin.MainApi;

/** Moments: the company and personal feeds, likes, comments and replies, deleting, the detail and posting. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Number of the second user the tests post as; the logged-in user is Screens.TEL. Registered
     * in setUp under the same service point, so their moments show in the logged-in user's company
     * feed.
     */
    private static final String COLLEAGUE = "13900000001";

    private BackendServer backend;
    private CircleApi circles;

    @Before
    public void setUp() throws Exception {
        // A new backend is taken for every test, so the circle area below and the user added after
        // it belong to this test's backend.
        backend = Screens.backend();
        circles = backend.area(CircleApi.class);
        // Added before any test logs in, so the colleague's moments carry the author name that the
        // rows show in item_content.
        backend.addUser(COLLEAGUE, "123456", "李工", "城东服务网点");
    }

    /** Opens the company feed from its module on the job tab, as the administrators configured it. */
    private CircleListActivity companyFeed() {
        // The module must exist before logIn, because the main screen fills its job grid from the
        // modules while loading, and the wait below expects exactly one cell.
        backend.addModule("公司圈子", 2, "circle", null);
        MainActivity main = logIn();
        // One simulated second lets delayed main-thread work, such as the module fetch, run before
        // polling the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // The cell is bound fresh with a null convertView and clicked directly, since the grid is
        // never laid out in these tests and has no child views to tap.
        grid.getAdapter().getView(0, null, grid).performClick();
        return loaded(next(main, CircleListActivity.class));
    }

    /** The feed once its first page has come in, half a second after it opens. */
    private static CircleListActivity loaded(CircleListActivity feed) {
        // Half a simulated second lets the feed's delayed first load start. Precondition: at least
        // one moment is published, otherwise the count never leaves zero and waitFor gives up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> !((SwipeRefreshLayout) feed.findViewById(R.id.swipe_refresh_layout)).isRefreshing()
                && feed.circleAdapter.getCount() > 0);
        return feed;
    }

    /** The feed's row for the moment at the position, bound as the list shows it. */
    private static View row(CircleListActivity feed, int position) {
        ListView list = feed.findViewById(R.id.listview);
        // Each call binds a new view from the adapter's current data, so a row taken earlier goes
        // stale; that is why waits re-call row() inside the condition instead of keeping a view.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // The application shadow keeps the most recently shown popup, so this always reads the
        // popup of the last tap that opened one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps an item of the popup that the last tap opened. */
    private static void popup(int itemId) {
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        // The assertion makes a tap that failed to open the popup fail here, rather than letting
        // it click a stale one.
        popup.getContentView().findViewById(itemId).performClick();
    }

    /** Types into a comment bar and taps its send button. */
    private static void send(CommInputView input, String text) {
        // Relies on CommInputView being a ViewGroup whose second child is the send button; blank
        // text is sent too, so the tests can check the refusal of empty comments.
        input.getEditText().setText(text);
        ((ViewGroup) input).getChildAt(1).performClick();
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // The position is passed as both position and row id, which is enough for listeners that
        // read only the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static byte[] jpeg(int color) {
        // A 60×40 bitmap filled with one colour and encoded as JPEG at quality 90; tests pick
        // different colours, so each picture's bytes differ.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void companyFeedPagesOnScrollAndRefreshesOnPull() throws Exception {
        // Twelve moments, two more than the first page: the feed opens with the ten newest and
        // needs one scroll to reach the other two.
        for (int i = 1; i <= 12; i++) {
            circles.publish(COLLEAGUE, "巡检记录" + i);
        }
        // A user of another company (companyId 2) whose moment must never reach this feed; the
        // counts 10 and then 12, not 13, show the filter.
        backend.addUser("13700000002", "123456", "王工", "城西服务网点").companyId = 2;
        circles.publish("13700000002", "别的公司的动态");
        CircleListActivity feed = companyFeed();
        ListView list = feed.findViewById(R.id.listview);
        assertEquals("公司圈子", text(feed.getWindow().getDecorView(), R.id.title_name));
        assertEquals(10, feed.circleAdapter.getCount());
        assertEquals("巡检记录12", text(row(feed, 0), R.id.item_desc));
        assertEquals("李工", text(row(feed, 0), R.id.item_content));

        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Reports the last visible item at the end of the list (first 5 + 6 visible = 11 total);
        // the idle state change that follows is what asks for the next page.
        scroll.onScroll(list, 5, 6, 11);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> feed.circleAdapter.getCount() == 12);
        // The oldest moment lands last at index 11, so the second page is appended after the
        // first.
        assertEquals("巡检记录1", text(row(feed, 11), R.id.item_desc));

        circles.publish(COLLEAGUE, "新的巡检记录");
        pull(feed.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> "新的巡检记录".equals(text(row(feed, 0), R.id.item_desc)));
        // Pulling reloads the first page in place of the list: the new moment is on top and the
        // count falls back from 12 to 10.
        assertEquals(10, feed.circleAdapter.getCount());
    }

    @Test
    public void profileButtonOpensMyMomentsOnly() {
        // One moment by each author; the personal feed must keep only the logged-in user's.
        circles.publish(COLLEAGUE, "李工的动态");
        circles.publish(TEL, "我的动态");
        MainActivity main = logIn();
        // The profile button opens the same CircleListActivity, in its personal mode with its own
        // title.
        click(main, R.id.btnCircle);
        CircleListActivity mine = loaded(next(main, CircleListActivity.class));
        assertEquals(1, mine.circleAdapter.getCount());
        assertEquals("我的圈子", text(mine.getWindow().getDecorView(), R.id.title_name));
        assertEquals("我的动态", text(row(mine, 0), R.id.item_desc));
        click(mine, R.id.back_layout);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void likeAndUnlikeFromTheFeedShowTheLikers() {
        // Two moments, so row 1 is the first published (older) and row 0 the newer; liking both
        // checks that each row keeps its own likers.
        String id = circles.publish(COLLEAGUE, "今天完成十台设备保养");
        circles.publish(COLLEAGUE, "早会");
        CircleListActivity feed = companyFeed();

        // Tapping the avatar area opens the action popup with like and comment items.
        row(feed, 1).findViewById(R.id.curcle_item_avatar).performClick();
        popup(R.id.curcle_action_like);
        waitFor(() -> row(feed, 1).findViewById(R.id.curcle_comment).getVisibility() == View.VISIBLE);
        // The footer shows the likers' names; here only the logged-in user's.
        assertEquals("张工", text(row(feed, 1), R.id.curcle_comment));
        assertEquals(Arrays.asList("张工"), circles.likers(id));
        row(feed, 0).findViewById(R.id.curcle_item_avatar).performClick();
        popup(R.id.curcle_action_like);
        waitFor(() -> row(feed, 0).findViewById(R.id.curcle_comment).getVisibility() == View.VISIBLE);
        // opened again, the feed first shows what it stored: the liker under both moments
        CircleListActivity again = Robolectric.buildActivity(CircleListActivity.class, feed.getIntent()).setup().get();
        assertEquals("张工", text(row(again, 0), R.id.curcle_comment));
        assertEquals("张工", text(row(again, 1), R.id.curcle_comment));

        row(feed, 1).findViewById(R.id.curcle_item_avatar).performClick();
        // Once a moment is liked, the same popup item carries the unlike text, and tapping it
        // again removes the like.
        assertEquals("取消赞", text(latestPopup().getContentView(),
                R.id.curcle_action_like));
        popup(R.id.curcle_action_like);
        // With no likers and no comments left, the whole footer is hidden rather than shown empty.
        waitFor(() -> row(feed, 1).findViewById(R.id.curcle_footer_layout).getVisibility() == View.GONE);
        assertTrue(circles.likers(id).isEmpty());
    }

    @Test
    public void commentAndReplyFromTheFeedRefusingEmptyText() {
        // One existing comment, so the thread starts at one line and grows to two and then three.
        String id = circles.publish(COLLEAGUE, "新到一批配件");
        circles.comment(COLLEAGUE, id, "周一可领");
        CircleListActivity feed = companyFeed();
        CommInputView input = feed.findViewById(R.id.comment_input_view);

        row(feed, 0).findViewById(R.id.curcle_item_avatar).performClick();
        popup(R.id.curcle_action_comment);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.comment_input_layout).getVisibility());
        // Whitespace-only text is refused: the input bar stays open and nothing is sent.
        send(input, "   ");
        assertEquals(View.VISIBLE, feed.findViewById(R.id.comment_input_layout).getVisibility());
        send(input, "收到");
        // A real comment closes the bar before the reply arrives; the thread grows only once the
        // backend answers.
        assertEquals(View.GONE, feed.findViewById(R.id.comment_input_layout).getVisibility());
        waitFor(() -> row(feed, 0).<ListView>findViewById(R.id.comment_list).getAdapter().getCount() == 2);

        ListView comments = row(feed, 0).findViewById(R.id.comment_list);
        tapItem(comments, 0);
        // Tapping a comment makes the next send a reply to its author, shown in the hint.
        assertEquals("回复李工", input.getEditText().getHint().toString());
        send(input, "我去领");
        waitFor(() -> row(feed, 0).<ListView>findViewById(R.id.comment_list).getAdapter().getCount() == 3);
        ListView thread = row(feed, 0).findViewById(R.id.comment_list);
        // The reply is placed right after the comment it answers (index 1), not at the end, though
        // the plain comment was sent earlier.
        assertEquals("张工回复李工:我去领", text(thread.getAdapter().getView(1, null, thread), R.id.item_comment_text));
        // The backend keeps the same order: the comment, its reply, then the later top-level
        // comment.
        assertEquals(Arrays.asList("李工:周一可领", "张工回复李工:我去领", "张工:收到"), circles.comments(id));

        // opened again, the feed first shows what it stored: the reply still under its comment
        CircleListActivity again = Robolectric.buildActivity(CircleListActivity.class, feed.getIntent()).setup().get();
        ListView stored = row(again, 0).findViewById(R.id.comment_list);
        assertEquals(3, stored.getAdapter().getCount());
        assertEquals("张工回复李工:我去领", text(stored.getAdapter().getView(1, null, stored), R.id.item_comment_text));
    }

    @Test
    public void deleteMyMomentAfterConfirming() {
        circles.publish(COLLEAGUE, "李工的动态");
        // The user's own moment is published last, so it is row 0 and the colleague's is row 1.
        String mine = circles.publish(TEL, "发错了");
        CircleListActivity feed = companyFeed();
        // The comment_count view serves as the delete control; it is hidden on others' moments and
        // shown only on the user's own.
        assertEquals(View.GONE, row(feed, 1).findViewById(R.id.comment_count).getVisibility());
        View delete = row(feed, 0).findViewById(R.id.comment_count);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // Cancelling first must leave the moment in place; only the second tap, confirmed,
        // deletes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> feed.circleAdapter.getCount() == 1);
        assertEquals("圈子删除成功", toast());
        assertEquals("李工的动态", text(row(feed, 0), R.id.item_desc));
        // After deleting, the backend has no attachment list left for the moment.
        assertEquals(null, circles.attachments(mine));
    }

    /** Opens the moment's detail from the message that tells of a comment on it. */
    private CircleDetailActivity detailFromMessage(String id) throws Exception {
        // A message about a comment on the moment; the moment id is parsed to an int, so this
        // helper needs the numeric ids the backend returns.
        backend.area(MainApi.class).addMessage(TEL, 6, Integer.parseInt(id), "李工", "评论了你的动态",
                backend.getUser(COLLEAGUE));
        MainActivity main = logIn();
        click(main, R.id.msg_entry);
        MyMsgListActivity messages = next(main, MyMsgListActivity.class);
        ListView list = messages.findViewById(R.id.list_view);
        // The message list is filled by a refresh, so it is pulled before waiting for its single
        // row.
        pull(messages.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapItem(list, 0);
        CircleDetailActivity detail = next(messages, CircleDetailActivity.class);
        // The detail fetches its moment after opening; circleBean stays null until that answer is
        // bound.
        waitFor(() -> detail.circleBean != null);
        return detail;
    }

    @Test
    public void detailShowsTextPicturesAndCommentsAndOpensAPictureFullScreen() throws Exception {
        // Two pictures, so the detail grid holds two cells and the viewer can be opened at the
        // second.
        String id = circles.publish(COLLEAGUE, "机房整改前后", jpeg(Color.RED), jpeg(Color.GREEN));
        circles.comment(TEL, id, "很整齐");
        CircleDetailActivity detail = detailFromMessage(id);
        assertEquals("机房整改前后", text(detail.getWindow().getDecorView(), R.id.circle_content));
        assertEquals("李工", text(detail.getWindow().getDecorView(), R.id.realName));
        GridView pictures = detail.findViewById(R.id.gridview);
        assertEquals(2, pictures.getAdapter().getCount());
        ListView comments = detail.findViewById(R.id.comment_list);
        assertEquals("张工:很整齐", text(comments.getAdapter().getView(0, null, comments), R.id.item_comment_text));

        // Tapping picture 1 opens the viewer with every picture of the moment, positioned at the
        // tapped one.
        tapItem(pictures, 1);
        ChatShowImagesActivity viewer = next(detail, ChatShowImagesActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The viewer gets remote addresses on the media host, not local file paths.
        assertTrue(viewer.paths[1].startsWith("http://media.example:13809/"));
    }

    @Test
    public void likeInTheFeedThenLikeCommentAndReplyFromTheDetail() throws Exception {
        String id = circles.publish(COLLEAGUE, "新工具到货");
        CircleListActivity feed = companyFeed();
        // Like and then unlike in the feed, so the detail starts with no likers and its like
        // toggle is tested from that clean state.
        row(feed, 0).findViewById(R.id.curcle_item_avatar).performClick();
        popup(R.id.curcle_action_like);
        waitFor(() -> row(feed, 0).findViewById(R.id.curcle_footer_layout).getVisibility() == View.VISIBLE);
        row(feed, 0).findViewById(R.id.curcle_item_avatar).performClick();
        popup(R.id.curcle_action_like);
        waitFor(() -> row(feed, 0).findViewById(R.id.curcle_footer_layout).getVisibility() == View.GONE);
        circles.comment(COLLEAGUE, id, "在二楼仓库");
        CircleDetailActivity detail = detailFromMessage(id);
        TextView likes = detail.findViewById(R.id.like_stats);

        // The more button opens a popup with like and comment items, the detail's counterpart of
        // the feed's avatar popup.
        click(detail, R.id.more);
        popup(R.id.tv_like);
        waitFor(() -> "张工".equals(likes.getText().toString()));
        assertEquals(Arrays.asList("张工"), circles.likers(id));
        click(detail, R.id.more);
        popup(R.id.tv_like);
        // After unliking, the likers text becomes empty, and the backend's list is empty too.
        waitFor(() -> circles.likers(id).isEmpty() && "".equals(likes.getText().toString()));

        CommInputView input = detail.findViewById(R.id.comment_input);
        click(detail, R.id.more);
        popup(R.id.tv_comment);
        // An empty comment is refused just as in the feed: the input layout stays visible.
        send(input, "");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_input_layout).getVisibility());
        send(input, "好的");
        ListView comments = detail.findViewById(R.id.comment_list);
        waitFor(() -> comments.getAdapter().getCount() == 2);

        tapItem(comments, 0);
        assertEquals("回复李工", input.getEditText().getHint().toString());
        send(input, "谢谢");
        waitFor(() -> comments.getAdapter().getCount() == 3);
        // The detail inserts the reply after its comment, in the same order the feed uses.
        assertEquals(Arrays.asList("李工:在二楼仓库", "张工回复李工:谢谢", "张工:好的"), circles.comments(id));
    }

    @Test
    public void postAMomentWithACameraPhotoAndSeeItInTheFeed() throws Exception {
        // The camera writes its photo to external storage, so the SD card must be mounted first.
        mountSdCard();
        circles.publish(COLLEAGUE, "早会");
        circles.publish(COLLEAGUE, "午会");
        CircleListActivity feed = companyFeed();
        CircleNewActivity post = compose(feed);

        click(post, R.id.btn_done);
        // Posting with no text is refused with a toast and the screen stays open.
        assertEquals("您要发表的内容为空,不能提交", toast());
        ((EditText) post.findViewById(R.id.edt_activity_circle_new_content)).setText("更换主板一块");
        GridView photos = post.findViewById(R.id.grd_activity_circle_new_photos);
        // Cell 0 of the photo grid is the add cell; it opens a bottom menu whose first item is the
        // camera.
        tapItem(photos, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // No camera runs, so the test writes a JPEG to the path the screen put in EXTRA_OUTPUT;
        // the result below carries no data, so the screen must read the photo from that path.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(jpeg(Color.BLUE));
        }
        shadowOf(post).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Two cells: the new photo plus the add cell.
        assertEquals(2, photos.getAdapter().getCount());

        click(post, R.id.btn_done);
        waitFor(post::isFinishing);
        assertEquals("圈子发表成功", toast());
        // The post screen's result goes back to the feed, which reloads and shows three moments
        // with the new one on top.
        returnTo(feed, post);
        waitFor(() -> feed.circleAdapter.getCount() == 3);
        assertEquals("更换主板一块", text(row(feed, 0), R.id.item_desc));
        GridView grid = row(feed, 0).findViewById(R.id.curcle_item_grid);
        // The new moment's grid holds exactly the one camera photo.
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** The phone's media database (MediaStore): the images and videos on its SD card, and the scans that add them. */
    public static class MediaDatabase extends Screens.PhoneData {
        /** Rows of {path, kind, duration}, newest first. */
        final List<String[]> rows = new ArrayList<String[]>();

        void add(String path, String kind) {
            // The duration is always "3000", whatever the file.
            rows.add(0, new String[] {path, kind, "3000"});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the columns asked for, so callers may use any projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                String[] row = rows.get(i);
                String kind = uri.getPathSegments().get(1);
                boolean one = uri.getPathSegments().size() > 3;
                // The id of row i is rows.size() - i, so the oldest row has id 1 and the newest
                // the current size; e.g. with three rows, row 0 has id 3.
                if (row[1].equals(kind) && (!one || uri.getLastPathSegment().equals(String.valueOf(rows.size() - i)))) {
                    Object[] values = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // The data column gets the path; every other column gets the duration
                        // string.
                        values[c] = MediaStore.MediaColumns.DATA.equals(projection[c]) ? row[0] : row[2];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        /** A scan of a new file (MediaStore.scanFile) adds it and answers its content Uri. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The file Uri comes from EXTRA_STREAM when extras are given, otherwise from the
            // argument.
            Uri file = extras != null ? extras.getParcelable(Intent.EXTRA_STREAM) : Uri.parse(arg);
            // Every scanned file is recorded as a video.
            add(file.getPath(), "video");
            Bundle out = new Bundle();
            // The answered id is the new size, which by the query's rule is the id of the row just
            // added at the top.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/video/media/" + rows.size()));
            return out;
        }
    }

    /** A photo taken with the phone's camera app: saved on the SD card and known to the media database. */
    private static String photo(MediaDatabase media, String folder, String name) throws Exception {
        // The folder becomes the photo's album; the album test expects the Camera folder's two
        // photos to be grouped as Camera(2).
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(Color.GRAY));
        }
        media.add(file.getAbsolutePath(), "images");
        return file.getAbsolutePath();
    }

    /** The new-post screen, opened from the company feed's plus button. */
    private static CircleNewActivity compose(CircleListActivity feed) {
        click(feed, R.id.create_layout);
        // The plus button starts the post screen for a result, so the feed can reload when it
        // returns.
        return startedForResult(feed, CircleNewActivity.class);
    }

    /** Starts the screen that the caller started for a result, and takes that request off the started list. */
    private static <T extends Activity> T startedForResult(Activity caller, Class<T> expected) {
        // Takes the next result request off the caller's list, so a second call sees the following
        // request.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the exact intent that was sent, so the started screen sees the same extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnTo(Activity caller, Activity started) {
        // The started screen's own intent is passed as the request, so the caller's shadow can
        // find the request code it started with.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void photosPickedFromAnAlbumJoinTheNewMoment() throws Exception {
        mountSdCard();
        MediaDatabase media = Robolectric.setupContentProvider(MediaDatabase.class, MediaStore.AUTHORITY);
        // Two photos in one camera folder and one screenshot elsewhere: three recent photos in two
        // folders.
        String first = photo(media, "DCIM/Camera", "IMG_1.jpg");
        String second = photo(media, "DCIM/Camera", "IMG_2.jpg");
        photo(media, "Pictures/Screenshots", "S_1.png");
        circles.publish(COLLEAGUE, "早会");
        CircleNewActivity post = compose(companyFeed());
        GridView photos = post.findViewById(R.id.grd_activity_circle_new_photos);
        tapItem(photos, 0);
        // The second bottom-menu item opens the album picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_2).performClick();
        MulPhotoListActivity picker = startedForResult(post, MulPhotoListActivity.class);
        // The picker allows up to nine photos.
        assertEquals(9, picker.maxSelectCount);
        GridView recent = picker.findViewById(R.id.photo_grid);
        assertEquals(3, recent.getAdapter().getCount());

        // The picker's back button opens the album list for a result instead of closing the
        // picker.
        click(picker, R.id.back_layout);
        MulPhotoAblumActivity albums = startedForResult(picker, MulPhotoAblumActivity.class);
        ListView list = albums.findViewById(R.id.photo_album_list);
        assertEquals(3, list.getAdapter().getCount());
        // Entry 0 is the recent photos with all three; the camera folder's entry, at index 2,
        // counts its two.
        assertEquals("最近照片(3)", text(list.getAdapter().getView(0, null, list), R.id.album_name));
        assertEquals("Camera(2)", text(list.getAdapter().getView(2, null, list), R.id.album_name));
        tapItem(list, 2);
        returnTo(picker, albums);
        assertEquals("Camera", text(picker.getWindow().getDecorView(), R.id.title_name));
        // After the album is chosen, the picker's title and grid switch to that folder's two
        // photos.
        assertEquals(2, recent.getAdapter().getCount());

        View cell = recent.getAdapter().getView(0, null, recent);
        // Checks the photo at position 0; the checked state belongs to the position, not to the
        // cell view.
        cell.performClick();
        // scrolling, the grid draws another photo in the checked photo's cell, then the checked one again
        assertNull(((ImageView) recent.getAdapter().getView(1, cell, recent).findViewById(R.id.photo_thumbnail)).getColorFilter());
        assertNotNull(((ImageView) recent.getAdapter().getView(0, cell, recent).findViewById(R.id.photo_thumbnail)).getColorFilter());
        recent.getAdapter().getView(1, null, recent).performClick();
        click(picker, R.id.bar_right_title);
        returnTo(post, picker);
        // Two picked photos plus the add cell make three.
        assertEquals(3, photos.getAdapter().getCount());
        // The paths follow the grid's newest-first order, in which they were tapped: the second
        // photo, then the first.
        assertEquals(Arrays.asList(second, first), post.photoAdapter.getPaths());
    }

    @Test
    public void aRecordedVideoIsPreviewedPublishedAndShownInTheFeed() throws Exception {
        mountSdCard();
        MediaDatabase media = Robolectric.setupContentProvider(MediaDatabase.class, MediaStore.AUTHORITY);
        circles.publish(COLLEAGUE, "早会");
        CircleListActivity feed = companyFeed();
        CircleNewActivity post = compose(feed);
        tapItem(post.<GridView>findViewById(R.id.grd_activity_circle_new_photos), 0);
        // The third bottom-menu item records a video.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_3).performClick();
        RecorderVideoActivity recorder = startedForResult(post, RecorderVideoActivity.class);

        Screens.recordVideo(recorder);
        returnTo(post, recorder);
        // After the recorder returns, the media container with the video preview is shown.
        assertEquals(View.VISIBLE, post.findViewById(R.id.rl_container_media).getVisibility());

        click(post, R.id.img_showvideo);
        ShowVideoActivity preview = next(post, ShowVideoActivity.class);
        // The preview screen is given the file the recorder wrote.
        assertEquals(recorder.outputPath, preview.filePath);

        click(post, R.id.btn_done);
        waitFor(post::isFinishing);
        returnTo(feed, post);
        waitFor(() -> feed.circleAdapter.getCount() == 2);
        GridView grid = row(feed, 0).findViewById(R.id.curcle_item_grid);
        View video = grid.getAdapter().getView(0, null, grid);
        // In the feed the video shows as a single cell with a play mark.
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_play).getVisibility());
        assertEquals(2, circles.attachments(feed.circleAdapter.getCircleAt(0).getCircleId()).get(0));
    }
}
