package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.dialog.TwoButtonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String PEER = "13900000000";
    private static final String OTHER = "13700000000";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        EMServer.reset();
        backend.addModule("消息", 2, "message", null);
    }

    /** Logs in as the start does and opens the message module from the main screen's grid. */
    private MsgListActivity messageModule() {
        MainActivity main = Screens.logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getChildCount() == 1 && EMClient.getInstance().isLoggedInBefore());
        grid.getAdapter().getView(0, null, grid).performClick();
        return Screens.next(main, MsgListActivity.class);
    }

    /** A text from another user, carrying his real name as the app's messages do. */
    private static EMMessage receive(String from, String text) {
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.addBody(new EMTextMessageBody(text));
        msg.setFrom(from);
        msg.setTo(TEL);
        msg.setAttribute("realname", "李工");
        EMServer.receiveMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    /** The list's rows as its adapter builds them. */
    private static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The conversation row whose last message reads so. */
    private static View row(ListView list, String message) {
        for (View row : rows(list)) {
            if (message.equals(text(row, R.id.chat_item_message))) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.btn_confirm)).performClick();
    }

    @Test
    public void conversationListShowsChatsAndInvitationsRefreshesAndDeletesOnLongPress() {
        MsgListActivity screen = messageModule();
        ListView list = screen.findViewById(R.id.listView);
        receive(PEER, "在吗");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = rows(list).get(0);
        assertEquals("在吗", text(row, R.id.chat_item_message));
        assertEquals("1", text(row, R.id.chat_item_unread));
        assertTrue(text(row, R.id.chat_item_time).length() > 0);

        EMServer.requestFriend(OTHER, TEL, "王工,我是王工");
        receive(PEER, "下午到");
        waitFor(() -> list.getAdapter().getCount() == 2 && row(list, "下午到") != null);
        assertEquals("2", text(row(list, "下午到"), R.id.chat_item_unread));
        assertEquals("群组或好友邀请", text(row(list, "我是王工"), R.id.chat_item_name));

        row(list, "下午到").performLongClick();
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(EMClient.getInstance().chatManager().getConversation(PEER));
        assertEquals("我是王工", text(rows(list).get(0), R.id.chat_item_message));
    }

    /** Opens the conversation with this peer from the message module's list, as a tap does. */
    private ChatActivity chatWith(MsgListActivity screen, String message) {
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && row(list, message) != null);
        row(list, message).performClick();
        ChatActivity chat = Screens.next(screen, ChatActivity.class);
        idle();
        return chat;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The newest message the chat shows. */
    private static EMMessage lastMessage(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        return (EMMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    /** The newest row of the chat, as its adapter builds it. */
    private static View lastRow(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        List<View> rows = rows(list);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void textChatSendsWithEmojiShowsRepliesPagesHistoryAndMarksRead() throws Exception {
        for (int i = 1; i <= 25; i++) {
            EMServer.receiveText(PEER, TEL, EMMessage.ChatType.Chat, "第" + i + "条");
        }
        ChatActivity chat = chatWith(messageModule(), "第25条");
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(PEER).getUnreadMsgCount());

        list.setSelection(0);
        idle();
        SwipeRefreshLayout refresh = chat.findViewById(R.id.id_pull_to_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("第1条", ((EMTextMessageBody) ((EMMessage) list.getAdapter().getItem(0)).getBody()).getMessage());

        Screens.type(chat, R.id.et_sendmessage, "你好");
        Screens.click(chat, R.id.chat_btn_set_mode_voice);
        idle();
        GridView emojis = chat.findViewById(R.id.gridview);
        String smile = (String) emojis.getAdapter().getItem(0);
        shadowOf(emojis).performItemClick(0);
        Screens.click(chat, R.id.chat_btn_send);
        idle();
        EMMessage sent = lastMessage(chat);
        assertEquals(EMMessage.Direct.SEND, sent.direct());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals("你好" + smile, ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(View.GONE, lastRow(chat).findViewById(R.id.msg_status).getVisibility());
        assertEquals(View.GONE, lastRow(chat).findViewById(R.id.progress_bar).getVisibility());
        assertEquals("", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        EMServer.receiveText(PEER, null, EMMessage.ChatType.Chat, "收到");
        idle();
        assertEquals("收到", text(lastRow(chat), R.id.tv_chatcontent));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(PEER).getUnreadMsgCount());
    }

    /** Sends a text from the chat's input as the user does. */
    private static EMMessage send(ChatActivity chat, String text) {
        Screens.type(chat, R.id.et_sendmessage, text);
        Screens.click(chat, R.id.chat_btn_send);
        idle();
        return lastMessage(chat);
    }

    /** The chat's row of this message, as its adapter builds it. */
    private static View rowOf(ChatActivity chat, EMMessage message) {
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (message.getMsgId().equals(((EMMessage) list.getAdapter().getItem(i)).getMsgId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** Long-presses the message's bubble and picks the menu item so labelled. */
    private static void menu(ChatActivity chat, EMMessage message, String item) {
        rowOf(chat, message).findViewById(R.id.bubble).performLongClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.message_menu_listview);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(text(items.getAdapter().getView(i, null, items), R.id.row_text_view))) {
                shadowOf(items).performItemClick(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private static String body(EMMessage message) {
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    @Test
    public void messageMenuCopiesForwardsDeletesRevokesAndFailedMessagesResend() {
        MsgListActivity screen = messageModule();
        EMMessage received = receive(PEER, "在吗");
        ChatActivity chat = chatWith(screen, "在吗");
        EMMessage sent = send(chat, "你好");

        menu(chat, sent, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(chat, sent, "转发");
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(2, picker.intent.getIntExtra("extra_type", -1));
        assertEquals(3, picker.intent.getIntExtra("extra_clickitem_opetraion", -1));
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("tel", OTHER));
        idle();
        EMConversation forwarded = EMClient.getInstance().chatManager().getConversation(OTHER);
        assertEquals("你好", body(forwarded.getLastMessage()));
        assertEquals(EMMessage.Status.SUCCESS, forwarded.getLastMessage().status());

        menu(chat, received, "删除");
        assertNull(EMClient.getInstance().chatManager().getConversation(PEER).getMessage(received.getMsgId(), false));
        assertNull(rowOf(chat, received));

        menu(chat, sent, "撤回");
        assertNull(rowOf(chat, sent));
        assertEquals("您撤回了一条消息", text(lastRow(chat), R.id.tv_chatcontent));

        EMMessage peers = receive(PEER, "发错了");
        EMMessage revoke = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        revoke.addBody(new EMCmdMessageBody("revoke_action"));
        revoke.setFrom(PEER);
        revoke.setAttribute("revoke_msgid", peers.getMsgId());
        revoke.setAttribute("realname", "李工");
        EMServer.receiveMessage(revoke);
        idle();
        assertNull(rowOf(chat, peers));
        assertEquals("李工撤回了一条消息", text(lastRow(chat), R.id.tv_chatcontent));

        EMServer.disconnect(2);
        EMMessage failed = send(chat, "重发");
        assertEquals(View.VISIBLE, rowOf(chat, failed).findViewById(R.id.msg_status).getVisibility());
        EMServer.reconnect();
        rowOf(chat, failed).findViewById(R.id.msg_status).performClick();
        confirm();
        idle();
        assertEquals(EMMessage.Status.SUCCESS, failed.status());
        assertEquals(View.GONE, rowOf(chat, failed).findViewById(R.id.msg_status).getVisibility());
    }
}
