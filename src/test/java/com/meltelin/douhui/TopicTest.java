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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.adapter.ContactItem;
import com.meltelin.douhui.dialog.NumberPickerDialog;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.view.CommInputView;
import com.meltelin.douhui.view.YellowStartImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.BackendServer;
import standin.ProfileApi;
import standin.TopicApi;

/** Topics and questions: lists, types, detail, follow, comment threads, publishing, answers and rewards. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    private BackendServer backend;
    private TopicApi topics;
    private BackendServer.User me;
    private BackendServer.User colleague;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        topics = backend.area(TopicApi.class);
        me = backend.getUser(TEL);
        colleague = backend.addUser("13900000000", PWD, "李工", "城东服务网点");
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the job tab's only module (configured before logging in) and waits for its first page. */
    private static TopicListActivity openModule(MainActivity main) {
        GridView grid = main.findViewById(R.id.grid);
        idleFor(1000);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        return loaded(next(main, TopicListActivity.class));
    }

    private static TopicListActivity loaded(TopicListActivity list) {
        idleFor(500);
        waitFor(() -> (list.topicAdapter != null ? list.topicAdapter.getCount() : list.askQAdapter.getCount()) > 0);
        return list;
    }

    /** The row the list shows at the position. */
    private static View row(TopicListActivity list, int position) {
        ListView view = list.findViewById(R.id.list_topic);
        return view.getAdapter().getView(position, null, view);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    /** Hands the result the started screen set back to the screen that started it. */
    private static void returnResult(Activity from, Activity started) {
        shadowOf(from).receiveResult(shadowOf(from).peekNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    private static void send(Activity activity, int inputId, String text) {
        CommInputView input = activity.findViewById(inputId);
        input.getEditText().setText(text);
        input.getChildAt(1).performClick();
    }

    @Test
    public void topicModuleListsPagesAndMyTopicsDeletesMineAfterConfirming() {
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
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.del_item).getVisibility());

        // Scrolled to the end, the list asks for the next page.
        ListView view = list.findViewById(R.id.list_topic);
        AbsListView.OnScrollListener scroll = shadowOf(view).getOnScrollListener();
        scroll.onScroll(view, 1, 10, 11);
        scroll.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.topicAdapter.getCount() == 11);
        assertEquals("我的话题", list.topicAdapter.getTopic(10).getTitle());

        click(main, R.id.btnMyTopic);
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
        backend.area(ProfileApi.class).addRewardPoints(colleague.tel, 20);
        topics.askQuestion(colleague, "冷凝器怎么清洗", "", 20);
        topics.askQuestion(me, "我的问题", "", 0);
        backend.addModule("问答", 2, "question", null);
        MainActivity main = logIn();
        TopicListActivity list = openModule(main);
        assertEquals("问答", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        assertEquals(2, list.askQAdapter.getCount());
        View asked = row(list, 1);
        assertEquals("冷凝器怎么清洗", ((TextView) asked.findViewById(R.id.title)).getText().toString());
        assertEquals("20", ((TextView) asked.findViewById(R.id.answerCountView)).getText().toString());
        assertEquals(View.GONE, asked.findViewById(R.id.contentView).getVisibility());

        click(main, R.id.btnMyFavoriteTopic);
        TopicListActivity mine = loaded(next(main, TopicListActivity.class));
        assertEquals("我的问答", ((TextView) mine.findViewById(R.id.title_name)).getText().toString());
        assertEquals(1, mine.askQAdapter.getCount());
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
        waitFor(() -> rows.getChildCount() == 1
                && ((AdapterView<?>) rows.getChildAt(0).findViewById(R.id.expand_gridView)).getChildCount() == 2);
        AdapterView<?> grid = rows.getChildAt(0).findViewById(R.id.expand_gridView);
        assertEquals("客户服务", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertTrue(types.isFinishing());
        returnResult(list, types);
        waitFor(() -> list.topicAdapter.getCount() == 1);
        assertEquals("上门礼仪", list.topicAdapter.getTopic(0).getTitle());
    }

    private TopicDetailActivity openTopic(String title) {
        backend.addModule("课堂话题", 2, "topic", null);
        TopicListActivity list = openModule(logIn());
        row(list, 0).performClick();
        TopicDetailActivity detail = next(list, TopicDetailActivity.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        idleFor(500);
        waitFor(() -> !detail.refreshLayout.isRefreshing());
        return detail;
    }

    @Test
    public void topicDetailFollowsUnfollowsAndComments() {
        String topic = topics.publishTopic(colleague, topics.addTopicType("设备维修"), "压缩机异响", "运行时有咔咔声");
        TopicDetailActivity detail = openTopic("压缩机异响");
        assertEquals("运行时有咔咔声", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("设备维修", ((TextView) detail.findViewById(R.id.type_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_comment_tv).getVisibility());

        TextView follow = detail.findViewById(R.id.follow_tv_btn);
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
        assertEquals(Collections.singletonList("补充一下"), topics.comments(comment));

        menu(thread, R.id.like_tv);
        TextView likes = thread.findViewById(R.id.like_name_tv);
        waitFor(() -> likes.getVisibility() == View.VISIBLE);
        assertEquals("点赞成功", toast());
        assertEquals("张工", likes.getText().toString());
        menu(thread, R.id.like_tv);
        waitFor(() -> likes.getVisibility() == View.GONE);
        assertEquals("取消点赞成功", toast());

        click(thread, R.id.delete_tv);
        confirm();
        waitFor(() -> "评论删除成功".equals(toast()));
        idleFor(200);
        assertTrue(thread.isFinishing());
    }

    @Test
    public void topicCommentThreadRepliesLikesAndDeletesMyComment() {
        String topic = topics.publishTopic(colleague, topics.addTopicType("设备维修"), "压缩机异响", "");
        String comment = topics.comment(me, topic, "我的回答");
        TopicDetailActivity detail = openTopic("压缩机异响");
        ListView comments = detail.findViewById(R.id.comment_lv);
        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        workThread(next(detail, TopicDetailReplyCommentActivity.class), comment);
        assertTrue(topics.comments(topic).isEmpty());
    }

    private AskQDetailActivity openQuestion(String title) {
        backend.addModule("问答", 2, "question", null);
        TopicListActivity list = openModule(logIn());
        row(list, 0).performClick();
        AskQDetailActivity detail = next(list, AskQDetailActivity.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.title2)).getText().toString());
        idleFor(300);
        waitFor(() -> !detail.refreshLayout.isRefreshing());
        return detail;
    }

    @Test
    public void answerThreadOfAQuestionUsesTheQuestionCalls() {
        String question = topics.askQuestion(colleague, "冷凝器怎么清洗", "", 0);
        String answer = topics.comment(me, question, "我的回答");
        AskQDetailActivity detail = openQuestion("冷凝器怎么清洗");
        ListView answers = detail.findViewById(R.id.comment_list_view);
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TopicDetailReplyCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        workThread(Robolectric.buildActivity(TopicDetailReplyCommentActivity.class, started.intent).setup().get(), answer);
        assertTrue(topics.comments(question).isEmpty());
    }
}
