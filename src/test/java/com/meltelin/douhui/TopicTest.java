/*
 * Robolectric tests of the topic and question screens: lists with paging and type filters, detail,
 * follow, comment threads, publishing, rewards, answers and invitations. The backend is seeded
 * through TopicApi, ProfileApi and ContactApi before logIn, and setUp adds a second user so
 * content by the logged-in user can be told apart from someone else's. A module added with
 * addModule before logging in becomes the job tab's only grid entry, which openModule opens and
 * loaded waits on. Screens started for a result are built by Robolectric from the captured intent,
 * and their results are handed back through returnResult or receiveResult. Asynchronous replies
 * are awaited with waitFor, often after idleFor has run the looper's delayed tasks.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.PWD;
import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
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
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.NumberPickerDialog;
import com.meltelin.douhui.view.CommInputView;
import com.meltelin.douhui.view.YellowStartImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.BackendServer;
import standin.ContactApi;
import standin.ProfileApi;
import standin.TopicApi;

/** Topics and questions: lists, types, detail, follow, comment threads, publishing, answers and rewards. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    private BackendServer backend;
    /**
     * TopicApi area of the backend, used both to seed topics and questions and to read back
     * follows, comments and invitations.
     */
    private TopicApi topics;
    /**
     * The account logIn signs in with (TEL).
     */
    private BackendServer.User me;
    /**
     * A second user whose content the logged-in user sees but does not own.
     */
    private BackendServer.User colleague;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        topics = backend.area(TopicApi.class);
        me = backend.getUser(TEL);
        colleague = backend.addUser("13900000000", PWD, "李工", "城东服务网点");
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock, so tasks posted with a delay up to that long
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the job tab's only module (configured before logging in) and waits for its first page. */
    private static TopicListActivity openModule(MainActivity main) {
        GridView grid = main.findViewById(R.id.grid);
        // The module grid fills after a delay, hence the idle before waiting for its single entry.
        idleFor(1000);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // Clicks the cell's own view, which carries the click listener, instead of firing an item
        // click on the grid.
        grid.getAdapter().getView(0, null, grid).performClick();
        return loaded(next(main, TopicListActivity.class));
    }

    private static TopicListActivity loaded(TopicListActivity list) {
        idleFor(500);
        // Only one of the two adapters is set, and that decides topic or question mode; the wait
        // needs at least one seeded row, so an empty module would time out here.
        waitFor(() -> (list.topicAdapter != null ? list.topicAdapter.getCount() : list.askQAdapter.getCount()) > 0);
        return list;
    }

    /** The row the list shows at the position. */
    private static View row(TopicListActivity list, int position) {
        ListView view = list.findViewById(R.id.list_topic);
        // Builds a fresh view with no convert view, so it shows the adapter's current data and not
        // a recycled child.
        return view.getAdapter().getView(position, null, view);
    }

    private static void confirm() {
        // Acts on the most recent dialog, so it must follow directly the click that showed the
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    /** Hands the result the started screen set back to the screen that started it. */
    private static void returnResult(Activity from, Activity started) {
        // Peeks instead of taking the started intent, so the pending request stays queued.
        shadowOf(from).receiveResult(shadowOf(from).peekNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    private static void send(Activity activity, int inputId, String text) {
        CommInputView input = activity.findViewById(inputId);
        input.getEditText().setText(text);
        // The input's second child acts as its send button.
        input.getChildAt(1).performClick();
    }

    @Test
    public void topicModuleListsPagesAndMyTopicsDeletesMineAfterConfirming() {
        // The own topic is published first and ten others after it, so with newest first it falls
        // onto the second page.
        String type = topics.addTopicType("设备维修");
        topics.publishTopic(me, type, "我的话题", "压缩机异响");
        for (int i = 1; i <= 10; i++) {
            topics.publishTopic(colleague, type, "话题" + i, "内容");
        }
        backend.addModule("课堂话题", 2, "topic", null);
        MainActivity main = logIn();
        TopicListActivity list = openModule(main);
        assertEquals("话题", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        assertEquals(10, list.topicAdapter.getCount());
        assertEquals("话题10", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        // The delete control is hidden on other users' topics.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.del_item).getVisibility());

        // Scrolled to the end, the list asks for the next page.
        ListView view = list.findViewById(R.id.list_topic);
        AbsListView.OnScrollListener scroll = shadowOf(view).getOnScrollListener();
        // With the first visible row at 1 and 10 rows visible out of 11, 1 + 10 = 11 reaches the
        // end, so going idle asks for the next page.
        scroll.onScroll(view, 1, 10, 11);
        scroll.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.topicAdapter.getCount() == 11);
        // The second page brings the single remaining topic, the user's own, at index 10.
        assertEquals("我的话题", list.topicAdapter.getTopic(10).getTitle());

        click(main, R.id.btnMyTopic);
        // My topics lists only the logged-in user's topic, with its delete control shown.
        TopicListActivity mine = loaded(next(main, TopicListActivity.class));
        assertEquals("我的话题", ((TextView) mine.findViewById(R.id.title_name)).getText().toString());
        assertEquals(1, mine.topicAdapter.getCount());
        View delete = row(mine, 0).findViewById(R.id.del_item);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        waitFor(() -> mine.topicAdapter.getCount() == 0);
        assertEquals("话题删除成功", toast());
    }

    @Test
    public void questionModuleListsQuestionsAndMyQuestionsDeletesMine() {
        // The colleague gets 20 points so the 20-point reward can be offered.
        backend.area(ProfileApi.class).addRewardPoints(colleague.tel, 20);
        topics.askQuestion(colleague, "冷凝器怎么清洗", "", 20);
        topics.askQuestion(me, "我的问题", "", 0);
        backend.addModule("问答", 2, "question", null);
        MainActivity main = logIn();
        TopicListActivity list = openModule(main);
        assertEquals("问答", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        assertEquals(2, list.askQAdapter.getCount());
        // The colleague's question was asked first, so with newest first it is row 1.
        View asked = row(list, 1);
        assertEquals("冷凝器怎么清洗", ((TextView) asked.findViewById(R.id.title)).getText().toString());
        // This view shows 20, the reward offered.
        assertEquals("20", ((TextView) asked.findViewById(R.id.answerCountView)).getText().toString());
        assertEquals(View.GONE, asked.findViewById(R.id.contentView).getVisibility());

        click(main, R.id.btnMyFavoriteTopic);
        TopicListActivity mine = loaded(next(main, TopicListActivity.class));
        assertEquals("我的问答", ((TextView) mine.findViewById(R.id.title_name)).getText().toString());
        assertEquals(1, mine.askQAdapter.getCount());
        // In My questions this view is clickable and asks to delete after confirming.
        row(mine, 0).findViewById(R.id.contentView).performClick();
        confirm();
        waitFor(() -> mine.askQAdapter.getCount() == 0);
        assertEquals("问答删除成功", toast());
    }

    @Test
    public void topicTypesPickedFilterTheList() {
        String repair = topics.addTopicType("设备维修");
        String service = topics.addTopicType("客户服务");
        topics.publishTopic(colleague, repair, "压缩机异响", "");
        topics.publishTopic(colleague, service, "上门礼仪", "");
        backend.addModule("课堂话题", 2, "topic", null);
        TopicListActivity list = openModule(logIn());
        assertEquals(2, list.topicAdapter.getCount());

        click(list, R.id.rightImageButton);
        TopicTypesActivity types = next(list, TopicTypesActivity.class);
        ListView rows = types.findViewById(R.id.swipe_target);
        // The types screen shows one row whose inner grid holds both types; the wait covers both
        // loads.
        waitFor(() -> rows.getChildCount() == 1
                && ((AdapterView<?>) rows.getChildAt(0).findViewById(R.id.expand_gridView)).getChildCount() == 2);
        AdapterView<?> grid = rows.getChildAt(0).findViewById(R.id.expand_gridView);
        assertEquals("客户服务", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Picking the second type finishes the types screen, and its result makes the list reload
        // filtered to that type.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertTrue(types.isFinishing());
        returnResult(list, types);
        waitFor(() -> list.topicAdapter.getCount() == 1);
        assertEquals("上门礼仪", list.topicAdapter.getTopic(0).getTitle());
    }

    /** Opens the first row of the module's list (a topic or a question) and waits for its screen to load. */
    private <T extends BaseActivity> T openFirst(String systemName, Class<T> screen, int titleId, int refreshId, String title) {
        // The title is used both as the module's name and as the first row's expected title on the
        // detail screen.
        backend.addModule(title, 2, systemName, null);
        TopicListActivity list = openModule(logIn());
        row(list, 0).performClick();
        T detail = next(list, screen);
        assertEquals(title, ((TextView) detail.findViewById(titleId)).getText().toString());
        idleFor(500);
        SwipeRefreshLayout refresh = detail.findViewById(refreshId);
        // The detail is ready once its refresh spinner stops.
        waitFor(() -> !refresh.isRefreshing());
        return detail;
    }

    private TopicDetailActivity openTopic(String title) {
        return openFirst("topic", TopicDetailActivity.class, R.id.title_tv, R.id.swipe_refresh_layout, title);
    }

    @Test
    public void topicDetailFollowsUnfollowsAndComments() {
        String topic = topics.publishTopic(colleague, topics.addTopicType("设备维修"), "压缩机异响", "运行时有咔咔声");
        TopicDetailActivity detail = openTopic("压缩机异响");
        assertEquals("运行时有咔咔声", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("设备维修", ((TextView) detail.findViewById(R.id.type_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_comment_tv).getVisibility());

        TextView follow = detail.findViewById(R.id.follow_tv_btn);
        // The follow button toggles its own text and the server's follow record; each change also
        // toasts.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals("关注成功", toast());
        assertTrue(topics.follows(topic, TEL));
        follow.performClick();
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertEquals("取消关注成功", toast());
        assertFalse(topics.follows(topic, TEL));

        send(detail, R.id.inputview, "检查风扇叶片");
        ListView comments = detail.findViewById(R.id.comment_lv);
        // A sent comment appears in the list and hides the no-comments hint.
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.no_comment_tv).getVisibility());
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("检查风扇叶片", ((TextView) row.findViewById(R.id.chat_item_message)).getText().toString());
        assertEquals("张工", ((TextView) row.findViewById(R.id.chat_item_name)).getText().toString());
        assertEquals(Collections.singletonList("检查风扇叶片"), topics.comments(topic));
    }

    /** Taps the reply screen's more button, then the popup's item. */
    private static void menu(TopicDetailReplyCommentActivity thread, int item) {
        click(thread, R.id.options_iv);
        // The popup is read from the application's latest popup window, so the options button must
        // be clicked first.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** Replies to the comment, likes and unlikes it, then deletes it; the calls are the topic's or the question's. */
    private void workThread(TopicDetailReplyCommentActivity thread, String comment) {
        assertEquals("我的回答", ((TextView) thread.findViewById(R.id.comment_content_tv)).getText().toString());
        menu(thread, R.id.reply_tv);
        send(thread, R.id.input_view, "补充一下");
        ListView replies = thread.findViewById(R.id.reply_lv);
        waitFor(() -> replies.getAdapter().getCount() == 1);
        assertEquals("评论成功", toast());
        // The reply is stored as a comment on the comment itself, not on the topic.
        assertEquals(Collections.singletonList("补充一下"), topics.comments(comment));

        menu(thread, R.id.like_tv);
        TextView likes = thread.findViewById(R.id.like_name_tv);
        // A like shows the liker's name and an unlike hides the line again.
        waitFor(() -> likes.getVisibility() == View.VISIBLE);
        assertEquals("点赞成功", toast());
        assertEquals("张工", likes.getText().toString());
        menu(thread, R.id.like_tv);
        waitFor(() -> likes.getVisibility() == View.GONE);
        assertEquals("取消点赞成功", toast());

        click(thread, R.id.delete_tv);
        confirm();
        waitFor(() -> "评论删除成功".equals(toast()));
        // The screen finishes only after a short delay, which idleFor lets pass.
        idleFor(200);
        assertTrue(thread.isFinishing());
    }

    @Test
    public void topicCommentThreadRepliesLikesAndDeletesMyComment() {
        String topic = topics.publishTopic(colleague, topics.addTopicType("设备维修"), "压缩机异响", "");
        // The comment is the user's own, so the thread offers deletion.
        String comment = topics.comment(me, topic, "我的回答");
        TopicDetailActivity detail = openTopic("压缩机异响");
        ListView comments = detail.findViewById(R.id.comment_lv);
        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        workThread(next(detail, TopicDetailReplyCommentActivity.class), comment);
        // Deleting the comment in the thread also removes it from the topic.
        assertTrue(topics.comments(topic).isEmpty());
    }

    private AskQDetailActivity openQuestion(String title) {
        return openFirst("question", AskQDetailActivity.class, R.id.title2, R.id.refresh_layout, title);
    }

    @Test
    public void answerThreadOfAQuestionUsesTheQuestionCalls() {
        String question = topics.askQuestion(colleague, "冷凝器怎么清洗", "", 0);
        String answer = topics.comment(me, question, "我的回答");
        AskQDetailActivity detail = openQuestion("冷凝器怎么清洗");
        ListView answers = detail.findViewById(R.id.comment_list_view);
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        // The question detail starts the same reply screen as topics, but for a result, so the
        // test builds it from the captured intent.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TopicDetailReplyCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        workThread(Robolectric.buildActivity(TopicDetailReplyCommentActivity.class, started.intent).setup().get(), answer);
        assertTrue(topics.comments(question).isEmpty());
    }

    /** Photos in the phone's album: image files the media store lists, newest first. */
    private static List<String> album(String... names) throws Exception {
        // One DATA column of file paths, as the album query reads; rows follow the argument order.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA});
        List<String> paths = new ArrayList<String>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file is a real 64x48 JPEG, so decoding it while picking works.
            Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.rgb(30, 136, 229));
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            cursor.addRow(new Object[] {file.getPath()});
            paths.add(file.getPath());
        }
        // Serves the cursor under the media store authority for the album screen's query.
        Screens.provider(MediaStore.AUTHORITY, cursor);
        return paths;
    }

    @Test
    public void publishedTopicWithTypeTitleTextAndAlbumPhotosShowsInTheList() throws Exception {
        // Publishing needs this permission, or the list's head button would not open the editor.
        topics.allowTopics(TEL);
        topics.addTopicType("设备维修");
        topics.publishTopic(colleague, topics.addTopicType("客户服务"), "上门礼仪", "");
        album("a.jpg", "b.jpg", "c.jpg");
        backend.addModule("课堂话题", 2, "topic", null);
        TopicListActivity list = openModule(logIn());
        click(list, R.id.head);
        TopicNewActivity editor = next(list, TopicNewActivity.class);
        assertEquals("发布话题", ((TextView) editor.findViewById(R.id.title_name)).getText().toString());
        GridView typeGrid = editor.findViewById(R.id.grid_type);
        waitFor(() -> typeGrid.getAdapter().getCount() == 2);
        // The type grid lists both types; position 0 is the first one added.
        typeGrid.performItemClick(typeGrid.getAdapter().getView(0, null, typeGrid), 0, 0);
        type(editor, R.id.edit_title, "冷库门封条老化");
        type(editor, R.id.edit_content, "更换周期多长？");

        GridView photoGrid = editor.findViewById(R.id.grid_photo);
        photoGrid.performItemClick(photoGrid.getAdapter().getView(0, null, photoGrid), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The album picker is started with a limit of nine photos.
        assertEquals(9, pick.intent.getIntExtra("extra_max_select_count", 0));
        MulPhotoListActivity photos = Robolectric.buildActivity(MulPhotoListActivity.class, pick.intent).setup().get();
        GridView album = photos.findViewById(R.id.photo_grid);
        assertEquals(3, album.getAdapter().getCount());
        album.getAdapter().getView(0, null, album).performClick();
        // Picking items 0 and 2 returns a.jpg and c.jpg in the order tapped.
        album.getAdapter().getView(2, null, album).performClick();
        click(photos, R.id.bar_right_title);
        shadowOf(editor).receiveResult(pick.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertEquals(Arrays.asList(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg").getPath(),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.jpg").getPath()), editor.photoAdapter.getPaths());

        click(editor, R.id.btn_right);
        waitFor(editor::isFinishing);
        assertEquals("发布成功", toast());
        returnResult(list, editor);
        // After publishing, the list reloads with the new topic first, carrying its type and two
        // uploaded photo URLs.
        waitFor(() -> list.topicAdapter.getCount() == 2);
        assertEquals("冷库门封条老化", list.topicAdapter.getTopic(0).getTitle());
        assertEquals("设备维修", list.topicAdapter.getTopic(0).getTopicTypes().getTypeName());
        assertEquals(2, list.topicAdapter.getTopic(0).getPhotoUrls().size());
        assertTrue(list.topicAdapter.getTopic(0).getPhotoUrls().get(0).startsWith("http://media.example:13809/"));
    }

    @Test
    public void questionWithARewardWithinMyPointsTakesThePoints() {
        ProfileApi profile = backend.area(ProfileApi.class);
        profile.addRewardPoints(TEL, 30);
        topics.askQuestion(colleague, "冷凝器怎么清洗", "", 0);
        backend.addModule("问答", 2, "question", null);
        TopicListActivity list = openModule(logIn());
        click(list, R.id.head);
        TopicNewActivity editor = next(list, TopicNewActivity.class);
        assertEquals("发布问答", ((TextView) editor.findViewById(R.id.title_name)).getText().toString());
        // The user's points come from the server asynchronously; the checks below need them
        // loaded.
        waitFor(() -> NetController.getInstance().getUser().getRewarePoints() == 30);
        type(editor, R.id.edit_title, "压缩机过热保护");

        // A reward above the points is refused before anything is sent.
        click(editor, R.id.cb_reward);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof NumberPickerDialog);
        // Switches the picker to its custom amount input.
        picker.findViewById(R.id.integralCheckIcon).performClick();
        ((EditText) picker.findViewById(R.id.customIntegralInput)).setText("50");
        picker.findViewById(R.id.confirmConfirm).performClick();
        assertEquals("50", ((TextView) editor.findViewById(R.id.text_points)).getText().toString());
        click(editor, R.id.btn_right);
        // A reward above the points is refused with a toast, and nothing is published.
        assertEquals("当前积分不足", toast());

        click(editor, R.id.layout_points);
        Dialog again = ShadowDialog.getLatestDialog();
        ListView options = again.findViewById(R.id.option_list);
        // The third preset sets the reward to 15.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 0);
        again.findViewById(R.id.confirmConfirm).performClick();
        assertEquals("15", ((TextView) editor.findViewById(R.id.text_points)).getText().toString());
        click(editor, R.id.btn_right);
        waitFor(editor::isFinishing);
        assertEquals("发布成功", toast());
        // The reward leaves the asker's account on publishing: 30 - 15 = 15.
        assertEquals(15, profile.rewardPoints(TEL));
        returnResult(list, editor);
        waitFor(() -> list.askQAdapter.getCount() == 2);
        assertEquals(15, list.askQAdapter.getQuestion(0).getRewaredPoints());
    }

    @Test
    public void questionDetailAnswersThroughTheEditorAndInvitesColleagues() {
        String question = topics.askQuestion(colleague, "冷凝器怎么清洗", "翅片很脏", 0);
        ContactApi directoryAdmin = backend.area(ContactApi.class);
        // Both users in department 1 so the invite directory lists them together.
        directoryAdmin.addDepartment(1, "城东服务网点", 0);
        directoryAdmin.placeInDepartment(TEL, 1);
        directoryAdmin.placeInDepartment(colleague.tel, 1);
        AskQDetailActivity detail = openQuestion("冷凝器怎么清洗");
        assertEquals("提问者:李工", ((TextView) detail.findViewById(R.id.publisher_name)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_comment_hint).getVisibility());
        // Only the asker accepts; anyone else answers.
        assertEquals("我来回答", ((TextView) detail.findViewById(R.id.action_text)).getText().toString());

        click(detail, R.id.footer_action);
        CommEditActivity edit = next(detail, CommEditActivity.class);
        type(edit, R.id.edt_activity_comm_edit_content, "用软毛刷加清水");
        click(edit, R.id.btn_done);
        // The answer is written in a separate editor whose result the detail posts as a comment.
        returnResult(detail, edit);
        ListView answers = detail.findViewById(R.id.comment_list_view);
        waitFor(() -> answers.getAdapter().getCount() == 1);
        assertEquals("评论成功", toast());
        assertEquals(Collections.singletonList("用软毛刷加清水"), topics.comments(question));

        click(detail, R.id.invite_action);
        CompanyContactActivity picker = next(detail, CompanyContactActivity.class);
        ListView directory = picker.findViewById(R.id.repair_nform_list);
        waitFor(() -> directory.getAdapter() != null && directory.getAdapter().getCount() > 1);
        // my department lists me, then the colleague
        View colleagueRow = directory.getAdapter().getView(1, null, directory);
        assertEquals("李工", ((TextView) colleagueRow.findViewById(R.id.name_edit)).getText().toString());
        colleagueRow.findViewById(R.id.conatact_layout).performClick();
        assertEquals("已选择(1)", ((TextView) picker.findViewById(R.id.selected_count)).getText().toString());
        click(picker, R.id.btn_confirm);
        assertTrue(picker.isFinishing());
        // The picker's own intent serves as the request that the result answers.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> "问答邀请成功".equals(toast()));
        // The invitation is recorded under the colleague's user id as a string.
        assertEquals(Collections.singleton(String.valueOf(colleague.userId)), topics.invited(question));
    }

    @Test
    public void askerAcceptsAnAnswerAndItsAuthorGetsTheReward() {
        ProfileApi profile = backend.area(ProfileApi.class);
        profile.addRewardPoints(TEL, 20);
        String question = topics.askQuestion(me, "冷凝器怎么清洗", "", 20);
        topics.comment(colleague, question, "用软毛刷加清水");
        AskQDetailActivity detail = openQuestion("冷凝器怎么清洗");
        TextView action = detail.findViewById(R.id.action_text);
        // The asker sees the accept action instead of the answer action.
        assertEquals("采纳答案", action.getText().toString());
        // Tapping the footer shows the accept control on each answer row.
        click(detail, R.id.footer_action);
        ListView answers = detail.findViewById(R.id.comment_list_view);
        View row = answers.getAdapter().getView(0, null, answers);
        assertEquals(View.VISIBLE, row.findViewById(R.id.selected_layout).getVisibility());
        row.findViewById(R.id.selected_layout).performClick();
        waitFor(() -> "已采纳".equals(action.getText().toString()));
        assertEquals("问答采纳成功", toast());
        // After accepting, invitations are hidden, and the answer shows the accepted icon and the
        // 20-point reward.
        assertEquals(View.GONE, detail.findViewById(R.id.invite_layout).getVisibility());
        View accepted = answers.getAdapter().getView(0, null, answers);
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.pass_icon).getVisibility());
        assertEquals("20积分", ((TextView) accepted.findViewById(R.id.count_text_view)).getText().toString());
        // The reward moves to the answer's author.
        assertEquals(20, profile.rewardPoints(colleague.tel));
    }

    @Test
    public void ratedCommentEditorReturnsTextAndStars() {
        // An empty intent is enough to open the rated comment editor.
        CommentPublishActivity editor = Robolectric.buildActivity(CommentPublishActivity.class, new Intent()).setup().get();
        assertEquals("发布评论", ((TextView) editor.findViewById(R.id.title_name)).getText().toString());
        type(editor, R.id.edt_activity_comm_edit_content, "讲得清楚");
        YellowStartImage stars = editor.findViewById(R.id.rat_rating);
        stars.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A finger on the third of five stars.
        float x = stars.getMeasuredWidth() * 0.6f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        click(editor, R.id.btn_done);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The text goes back as the result intent's action, and the score as the extra_score
        // float.
        assertEquals("讲得清楚", shadowOf(editor).getResultIntent().getAction());
        assertEquals(3.0f, shadowOf(editor).getResultIntent().getFloatExtra("extra_score", 0), 0.01f);

        CommentPublishActivity closed = Robolectric.buildActivity(CommentPublishActivity.class, new Intent()).setup().get();
        // Back closes the editor without publishing.
        click(closed, R.id.back_layout);
        assertTrue(closed.isFinishing());
    }
}
