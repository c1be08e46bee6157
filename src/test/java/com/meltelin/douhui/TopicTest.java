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
import org.robolectric.shadows.ShadowPopupWindow;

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
}
