/*
 * Robolectric tests that drive the app's messaging module the way a user and the chat server
 * would. Each test logs in through Screens and opens the message module from the main grid. It
 * then pushes server-side events through EMServer: incoming messages, friend requests, group
 * changes and disconnects. After each event it runs the main looper and checks adapter-built rows,
 * message states, started intents, toasts and notifications. setUp resets EMServer and registers
 * exactly one module before every test, and messageModule depends on that single grid cell.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMServer;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.meltelin.douhui.chat.AudioPlayer;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.record.VoiceRecorderView;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.view.chatrow.EaseChatRowFile;
import com.meltelin.douhui.view.chatrow.EaseChatRowImage;
import com.meltelin.douhui.view.chatrow.EaseChatRowLocation;
import com.meltelin.douhui.view.chatrow.EaseChatRowText;
import com.meltelin.douhui.view.chatrow.EaseChatRowVideo;
import com.meltelin.douhui.view.chatrow.EaseChatRowVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.BackendServer;
import standin.ContactApi;

/**
 * The tests advance the main looper explicitly through shadowOf(Looper.getMainLooper()). Work that
 * the app posts to the UI thread runs only when a helper idles the looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * User ids of the two other accounts besides the logged-in TEL. PEER is the usual chat
     * partner. OTHER owns the groups and is the friend and forward target.
     */
    private static final String PEER = "13900000000";
    private static final String OTHER = "13700000000";

    /**
     * Set fresh in setUp. Tests add users, add modules and mark experts on it.
     */
    private BackendServer backend;

    /**
     * Runs before each test. Server state from an earlier test would otherwise leak into the
     * conversation lists and groups checked here.
     */
    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        EMServer.reset();
        // Registers a single module, so the main grid ends up with exactly one child.
        // messageModule waits for that count and clicks position 0.
        backend.addModule("消息", 2, "message", null);
    }

    /** Logs in as the start does and opens the message module from the main screen's grid. */
    private MsgListActivity messageModule() {
        // The one-second idle lets the main screen's startup work run. waitFor then holds until
        // the grid is filled and the chat client reports a login, because clicking earlier would
        // open a module whose chat session is not ready.
        MainActivity main = Screens.logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getChildCount() == 1 && EMClient.getInstance().isLoggedInBefore());
        // Builds a fresh cell from the adapter and clicks it. This relies on the cell's own click
        // listener, not on the grid's item-click callback.
        grid.getAdapter().getView(0, null, grid).performClick();
        return Screens.next(main, MsgListActivity.class);
    }

    /** A text from another user, carrying his real name as the app's messages do. */
    private static EMMessage receive(String from, String text) {
        // Every message built here carries the realname attribute. The notification text "李工: …"
        // and the revoke notice "李工撤回了一条消息" asserted later both come from it.
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.addBody(new EMTextMessageBody(text));
        msg.setFrom(from);
        msg.setTo(TEL);
        msg.setAttribute("realname", "李工");
        EMServer.receiveMessage(msg);
        // Delivery reaches the app's listeners, which update the UI on the main thread. Idling
        // here lets callers assert right after the call returns.
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    /** The list's rows as its adapter builds them. */
    private static List<View> rows(ListView list) {
        // Each row is built with a null convertView, so it is a new, detached view that reflects
        // the adapter's current data. Callers must first wait until the list has an adapter,
        // because getAdapter is not checked for null here.
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The conversation row whose last message reads so. */
    private static View row(ListView list, String message) {
        // Returns the first row whose message text matches, or null. waitFor callers treat null as
        // "not shown yet".
        for (View row : rows(list)) {
            if (message.equals(text(row, R.id.chat_item_message))) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // Assumes the most recent dialog is the app's two-button confirm dialog. A different
        // dialog type fails the cast.
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.btn_confirm)).performClick();
    }

    @Test
    public void conversationListShowsChatsAndInvitationsRefreshesAndDeletesOnLongPress() {
        MsgListActivity screen = messageModule();
        ListView list = screen.findViewById(R.id.listView);
        // One unread text from PEER gives exactly one conversation row, with unread count "1" and
        // a non-empty time.
        receive(PEER, "在吗");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = rows(list).get(0);
        assertEquals("在吗", text(row, R.id.chat_item_message));
        assertEquals("1", text(row, R.id.chat_item_unread));
        assertTrue(text(row, R.id.chat_item_time).length() > 0);

        // A friend request adds an invitation row. A second text from PEER makes two rows and
        // raises that conversation's unread count from 1 to 2, since neither message has been
        // read.
        EMServer.requestFriend(OTHER, TEL, "王工,我是王工");
        receive(PEER, "下午到");
        waitFor(() -> list.getAdapter().getCount() == 2 && row(list, "下午到") != null);
        assertEquals("2", text(row(list, "下午到"), R.id.chat_item_unread));
        // The invitation row carries the fixed label as its name. Its message is the part of the
        // request string after the comma.
        assertEquals("群组或好友邀请", text(row(list, "我是王工"), R.id.chat_item_name));

        // A long press followed by the dialog's confirm deletes the whole conversation. The chat
        // manager then returns null for PEER, and only the invitation row is left.
        row(list, "下午到").performLongClick();
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(EMClient.getInstance().chatManager().getConversation(PEER));
        assertEquals("我是王工", text(rows(list).get(0), R.id.chat_item_message));

        // a second request: the row shows the newest and counts both unread
        EMServer.requestFriend("13600000000", TEL, "赵工,我是赵工");
        // The invitation row is reused rather than duplicated. It shows the newest request's text
        // and counts both requests as unread, so 1 + 1 = 2.
        waitFor(() -> "我是赵工".equals(text(rows(list).get(0), R.id.chat_item_message)));
        assertEquals("2", text(rows(list).get(0), R.id.chat_item_unread));
    }

    @Test
    public void plusButtonOpensTheMenuOfNewGroupChatAndFriends() {
        MsgListActivity screen = messageModule();
        // The plus button must be visible before it is clicked. The menu it opens is a popup
        // window, found through the application shadow rather than the activity.
        View plus = screen.findViewById(R.id.right_image_button);
        assertEquals(View.VISIBLE, plus.getVisibility());
        plus.performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picking the group-chat item must start the group member selection screen. Screens.next
        // fails if another activity starts.
        menu.findViewById(R.id.popup_group_chat).performClick();
        Screens.next(screen, GroupChatSelectOneActivity.class);
    }

    /** Opens the conversation with this peer from the message module's list, as a tap does. */
    private ChatActivity chatWith(MsgListActivity screen, String message) {
        // Waits until the row exists, then clicks it. The half-second idle afterwards lets the
        // chat screen load its messages before callers inspect the list.
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && row(list, message) != null);
        row(list, message).performClick();
        ChatActivity chat = Screens.next(screen, ChatActivity.class);
        idle();
        return chat;
    }

    private static void idle() {
        // Moves the main looper's clock forward 500 ms and runs every task that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The newest message the chat shows. */
    private static EMMessage lastMessage(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        // Reads the adapter's last item. This assumes the chat list is non-empty and ordered
        // oldest first, as the history-paging assertions confirm.
        return (EMMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    /** The newest row of the chat, as its adapter builds it. */
    private static View lastRow(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        // Like lastMessage, this needs at least one message; an empty list makes rows.size() - 1
        // equal -1 and get throws.
        List<View> rows = rows(list);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void textChatSendsWithEmojiShowsRepliesPagesHistoryAndMarksRead() throws Exception {
        // Twenty-five texts arrive before the chat is opened. Opening it shows only the newest 20
        // and marks every message of the conversation read, not just the shown ones.
        for (int i = 1; i <= 25; i++) {
            EMServer.receiveText(PEER, TEL, EMMessage.ChatType.Chat, "第" + i + "条");
        }
        ChatActivity chat = chatWith(messageModule(), "第25条");
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(PEER).getUnreadMsgCount());

        // Scrolls to the top as a user would before pulling down.
        list.setSelection(0);
        idle();
        SwipeRefreshLayout refresh = chat.findViewById(R.id.id_pull_to_refresh);
        // A pull gesture cannot be simulated reliably, so the refresh listener is read from
        // SwipeRefreshLayout's private mListener field and called directly. setRefreshing(true)
        // first puts the layout in the state a real pull leaves it in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        // The page of older messages brings the remaining 5 in, so 20 + 5 = 25. The oldest
        // message, "第1条", now sits at position 0.
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("第1条", ((EMTextMessageBody) ((EMMessage) list.getAdapter().getItem(0)).getBody()).getMessage());

        Screens.type(chat, R.id.et_sendmessage, "你好");
        // The emoji grid is read after this button is clicked. Clicking its first cell appends
        // that emoji's string to the typed text, so the sent body must be "你好" followed by it.
        Screens.click(chat, R.id.chat_btn_set_mode_voice);
        idle();
        GridView emojis = chat.findViewById(R.id.gridview);
        String smile = (String) emojis.getAdapter().getItem(0);
        shadowOf(emojis).performItemClick(0);
        Screens.click(chat, R.id.chat_btn_send);
        idle();
        // A successful send hides both the failure icon and the progress bar on the newest row,
        // and clears the input field.
        EMMessage sent = lastMessage(chat);
        assertEquals(EMMessage.Direct.SEND, sent.direct());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals("你好" + smile, ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(View.GONE, lastRow(chat).findViewById(R.id.msg_status).getVisibility());
        assertEquals(View.GONE, lastRow(chat).findViewById(R.id.progress_bar).getVisibility());
        assertEquals("", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        // The reply comes with a null recipient. It must still land in the open chat, and the
        // unread count stays 0 because the conversation is on screen.
        EMServer.receiveText(PEER, null, EMMessage.ChatType.Chat, "收到");
        idle();
        assertEquals("收到", text(lastRow(chat), R.id.tv_chatcontent));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(PEER).getUnreadMsgCount());
    }

    @Test
    public void groupConversationOpensAsAGroupChatAndRepliesGoToTheGroup() {
        MsgListActivity screen = messageModule();
        // OTHER creates a group holding TEL and PEER. A message to the group's id then appears in
        // the list under the group's name, not the sender's.
        EMGroup group = EMServer.createGroup(OTHER, "维修一组", "", Arrays.asList(TEL, PEER), 0);
        EMServer.receiveText(PEER, group.getGroupId(), EMMessage.ChatType.GroupChat, "今天谁值班");
        idle();
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && row(list, "今天谁值班") != null);
        assertEquals("维修一组", text(row(list, "今天谁值班"), R.id.chat_item_name));

        ChatActivity chat = chatWith(screen, "今天谁值班");
        // Group chats open with chatType 2. Elsewhere single chats use 1, chat rooms 3 and secret
        // chats 4.
        assertEquals(2, chat.getIntent().getIntExtra("chatType", -1));
        assertEquals("维修一组", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        // The reply is addressed to the group id as a group message and succeeds.
        EMMessage reply = send(chat, "我来");
        assertEquals(EMMessage.ChatType.GroupChat, reply.getChatType());
        assertEquals(group.getGroupId(), reply.getTo());
        assertEquals(EMMessage.Status.SUCCESS, reply.status());
        EMServer.receiveText(OTHER, group.getGroupId(), EMMessage.ChatType.GroupChat, "好");
        idle();
        assertEquals("好", text(lastRow(chat), R.id.tv_chatcontent));
        // Incoming group messages show the sender's id view on the row.
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.tv_userid).getVisibility());
    }

    @Test
    public void groupChatClosesWhenTheOwnerDissolvesTheGroupOrRemovesMe() {
        MsgListActivity screen = messageModule();
        EMGroup group = EMServer.createGroup(OTHER, "维修一组", "", Arrays.asList(TEL, PEER), 0);
        EMServer.receiveText(OTHER, group.getGroupId(), EMMessage.ChatType.GroupChat, "群要解散了");
        ChatActivity chat = chatWith(screen, "群要解散了");
        // Dissolving the group while its chat is open must show the dissolve toast and close the
        // chat.
        EMServer.destroyGroup(group.getGroupId());
        idle();
        assertEquals("当前群聊已被群主解散", Screens.toast());
        assertTrue(chat.isFinishing());

        // A second group repeats this for removal. It needs its own message and row, because the
        // first chat has finished.
        EMGroup other = EMServer.createGroup(OTHER, "维修二组", "", Arrays.asList(TEL, PEER), 0);
        EMServer.receiveText(OTHER, other.getGroupId(), EMMessage.ChatType.GroupChat, "请你出群");
        chat = chatWith(screen, "请你出群");
        // Removing TEL from the group must give the removal toast and finish the chat.
        EMServer.removeGroupMember(other.getGroupId(), TEL);
        idle();
        assertEquals("你已被移出该群聊", Screens.toast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void groupVideoCallAsksForTheGroupsIdleExpertsAndCallsThem() {
        MsgListActivity screen = messageModule();
        EMGroup group = EMServer.createGroup(OTHER, "维修一组", "", Arrays.asList(TEL, PEER), 0);
        EMServer.receiveText(PEER, group.getGroupId(), EMMessage.ChatType.GroupChat, "谁懂这台机器");
        ChatActivity chat = chatWith(screen, "谁懂这台机器");
        // With no expert marked in the group, the video-call item only toasts. waitFor is used
        // because the expert lookup goes to the backend and may complete after the click.
        Screens.click(chat, R.id.chat_btn_more);
        idle();
        Screens.click(chat, R.id.item_group_video_call);
        waitFor(() -> "当前群没有找到专家".equals(Screens.toast()));

        // Once PEER is marked as the group's expert, the same item starts a video call. The call
        // screen receives that expert's id and the video flag.
        backend.area(ContactApi.class).markExpert(group.getGroupId(), PEER);
        Screens.click(chat, R.id.item_group_video_call);
        CallVideoActivity call = Screens.next(chat, CallVideoActivity.class);
        assertEquals(PEER, call.getIntent().getStringExtra("profession_tel"));
        assertTrue(call.getIntent().getBooleanExtra("extra_video_call", false));
        TextView status = call.findViewById(R.id.tv_loading_status);
        // The call screen must reach its "connected, waiting for answer" status text.
        waitFor(() -> "已经和对方建立连接，等待对方接受...".equals(status.getText().toString()));
    }

    /** Sends a text from the chat's input as the user does. */
    private static EMMessage send(ChatActivity chat, String text) {
        // Types into the input, presses send, then runs the looper so the send result and row
        // update land before the newest message is read.
        Screens.type(chat, R.id.et_sendmessage, text);
        Screens.click(chat, R.id.chat_btn_send);
        idle();
        return lastMessage(chat);
    }

    /** The chat's row of this message, as its adapter builds it. */
    private static View rowOf(ChatActivity chat, EMMessage message) {
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        // Matches by message id, not object identity, and builds that row fresh. Returns null once
        // the message has left the adapter, which is how deletion and revocation are checked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (message.getMsgId().equals(((EMMessage) list.getAdapter().getItem(i)).getMsgId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** Long-presses the message's bubble and picks the menu item so labelled. */
    private static void menu(ChatActivity chat, EMMessage message, String item) {
        // A long press on the bubble opens a dialog that lists the message actions. The item is
        // chosen by its displayed label, and a missing label fails the test with that label in the
        // message.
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
        // Only valid for text messages; other body types fail the cast.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    @Test
    public void messageMenuCopiesForwardsDeletesRevokesAndFailedMessagesResend() {
        // OTHER is made a backend user and a friend, so the forward picker lists exactly one
        // contact.
        backend.addUser(OTHER, "123456", "王工", "城东服务网点");
        EMServer.makeFriends(TEL, OTHER);
        MsgListActivity screen = messageModule();
        EMMessage received = receive(PEER, "在吗");
        ChatActivity chat = chatWith(screen, "在吗");
        EMMessage sent = send(chat, "你好");

        // Copy puts the message text on the system clipboard as the primary clip's first item.
        menu(chat, sent, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Forward starts the contact picker for a result. The test builds that picker from the
        // same intent and taps the single friend, which finishes it.
        menu(chat, sent, "转发");
        ShadowActivity.IntentForResult forward = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), forward.intent.getComponent().getClassName());
        ContactListActivity picker = Robolectric.buildActivity(ContactListActivity.class, forward.intent).setup().get();
        ListView friends = picker.findViewById(R.id.all_members_list_view);
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        View friend = friends.getAdapter().getView(0, null, friends);
        assertEquals("王工", text(friend, R.id.name_edit));
        friend.performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are fed back to the chat. The chat then sends a copy
        // to OTHER's conversation, whose last message must be "你好" and succeed.
        shadowOf(chat).receiveResult(forward.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        EMConversation forwarded = EMClient.getInstance().chatManager().getConversation(OTHER);
        assertEquals("你好", body(forwarded.getLastMessage()));
        assertEquals(EMMessage.Status.SUCCESS, forwarded.getLastMessage().status());

        // Delete removes the message from the stored conversation as well as from the list.
        menu(chat, received, "删除");
        assertNull(EMClient.getInstance().chatManager().getConversation(PEER).getMessage(received.getMsgId(), false));
        assertNull(rowOf(chat, received));

        // Revoking one's own message removes its row and appends a local notice.
        menu(chat, sent, "撤回");
        assertNull(rowOf(chat, sent));
        assertEquals("您撤回了一条消息", text(lastRow(chat), R.id.tv_chatcontent));

        EMMessage peers = receive(PEER, "发错了");
        // A peer's revoke arrives as a CMD message with action "revoke_action". The revoke_msgid
        // attribute names the message to remove, and realname supplies the name in the notice.
        EMMessage revoke = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        revoke.addBody(new EMCmdMessageBody("revoke_action"));
        revoke.setFrom(PEER);
        revoke.setAttribute("revoke_msgid", peers.getMsgId());
        revoke.setAttribute("realname", "李工");
        EMServer.receiveMessage(revoke);
        idle();
        assertNull(rowOf(chat, peers));
        assertEquals("李工撤回了一条消息", text(lastRow(chat), R.id.tv_chatcontent));

        // While disconnected, a send fails and its row shows the status icon.
        EMServer.disconnect(2);
        EMMessage failed = send(chat, "重发");
        assertEquals(View.VISIBLE, rowOf(chat, failed).findViewById(R.id.msg_status).getVisibility());
        EMServer.reconnect();
        // After reconnecting, tapping the icon and confirming resends the same message object. Its
        // status turns to success and the icon hides.
        rowOf(chat, failed).findViewById(R.id.msg_status).performClick();
        confirm();
        idle();
        assertEquals(EMMessage.Status.SUCCESS, failed.status());
        assertEquals(View.GONE, rowOf(chat, failed).findViewById(R.id.msg_status).getVisibility());
    }

    @Test
    public void aRevokedMessageIsReplacedByTheNoticeInThePeersConversation() {
        MsgListActivity screen = messageModule();
        receive(PEER, "在吗");
        ChatActivity chat = chatWith(screen, "在吗");
        EMMessage sent = send(chat, "发错了");
        // Revoking here sends a command to PEER as well as changing the local chat, as the checks
        // after the account switch show.
        menu(chat, sent, "撤回");

        // the same in a chat room both are members of, opened as its notification opens it
        EMServer.createChatRoom("room1", "直播间", OTHER, 0);
        EMServer.enterChatRoom("room1", TEL);
        EMServer.enterChatRoom("room1", PEER);
        // A chat room chat is opened directly with userId and chatType 3, the extras a
        // notification would carry, instead of through the conversation list.
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class,
                new Intent(screen, ChatActivity.class).putExtra("userId", "room1").putExtra("chatType", 3)).setup().get();
        idle();
        EMMessage inRoom = send(room, "发错群了");
        menu(room, inRoom, "撤回");

        // the peer's phone signs in and gets the commands
        HuanxinManager.getInstance().login(PEER);
        EMConversation theirs = EMClient.getInstance().chatManager().getConversation(TEL);
        assertNull(theirs.getMessage(sent.getMsgId(), false));
        assertEquals("张工撤回了一条消息", body(theirs.getLastMessage()));
        EMConversation theirRoom = EMClient.getInstance().chatManager().getConversation("room1", EMConversation.EMConversationType.ChatRoom);
        assertNull(theirRoom.getMessage(inRoom.getMsgId(), false));
        assertEquals("张工撤回了一条消息", body(theirRoom.getLastMessage()));
    }

    /** Opens the input's "more" panel and taps one of its items. */
    private static ShadowActivity.IntentForResult functionItem(ChatActivity chat, int item) {
        // Opens the "more" panel, waits for it, and taps the item. Returns the activity that the
        // item started for a result, which callers answer with receiveResult.
        Screens.click(chat, R.id.chat_btn_more);
        idle();
        Screens.click(chat, item);
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /** A picture as the camera or the gallery leaves it on the SD card. */
    private static File picture(File file) throws Exception {
        // Creates the parent folders, then writes a 40 × 30 JPEG at quality 90.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static File file(File file, String content) throws Exception {
        // Writes the text as UTF-8 bytes, creating the parent folders first.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    /** Asserts that the chat's newest message went out as this type and shows in this row. */
    private static EMMessage assertSent(ChatActivity chat, EMMessage.Type type, Class<?> row) {
        EMMessage message = lastMessage(chat);
        assertEquals(type, message.getType());
        assertEquals(EMMessage.Direct.SEND, message.direct());
        assertEquals(EMMessage.Status.SUCCESS, message.status());
        // Compares exact classes, so a row of a subclass type fails the check.
        assertEquals(row, lastRow(chat).getClass());
        return message;
    }

    private static void touch(View view, int action) {
        // A single event at (10, 10) with the current uptime. It is recycled once the view has
        // dispatched it.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The phone's video store: one recorded clip with its path and length. */
    public static class VideoStore extends Screens.PhoneData {
        /**
         * Static so the test can set the clip's path before the provider is registered. query
         * answers every request with this one row and an 8000 ms duration, whatever the uri or
         * selection.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION});
            cursor.addRow(new Object[] {path, 8000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }
    }

    @Test
    public void mediaGoesOutAsItsMessageTypeAndShowsAsItsRow() throws Exception {
        Screens.mountSdCard();
        MsgListActivity screen = messageModule();
        receive(PEER, "发点资料");
        ChatActivity chat = chatWith(screen, "发点资料");
        File card = Environment.getExternalStorageDirectory();

        // The camera intent names its output file through EXTRA_OUTPUT. The test writes the photo
        // there and returns RESULT_OK with no data, so the app must read the file at its own uri.
        ShadowActivity.IntentForResult camera = functionItem(chat, R.id.item_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(shot.getPath()));
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertSent(chat, EMMessage.Type.IMAGE, EaseChatRowImage.class);

        ShadowActivity.IntentForResult gallery = functionItem(chat, R.id.item_gallery);
        File photo = picture(new File(card, "DCIM/机房.jpg"));
        // The gallery result carries the chosen file's uri. The image message must reference that
        // same path as its local file.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        EMMessage image = assertSent(chat, EMMessage.Type.IMAGE, EaseChatRowImage.class);
        assertEquals(photo.getAbsolutePath(), ((EMImageMessageBody) image.getBody()).getLocalUrl());

        ShadowActivity.IntentForResult chooser = functionItem(chat, R.id.item_file);
        File document = file(new File(card, "Download/报价单.txt"), "报价 1200 元");
        // A file picked through the chooser goes out as a FILE message, and its row shows the file
        // name.
        shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        idle();
        assertSent(chat, EMMessage.Type.FILE, EaseChatRowFile.class);
        assertEquals("报价单.txt", text(lastRow(chat), R.id.tv_file_name));

        // The item with id item_contact starts the video recorder, not a contact picker.
        ShadowActivity.IntentForResult recorder = functionItem(chat, R.id.item_contact);
        assertEquals(RecorderVideoActivity.class.getName(), recorder.intent.getComponent().getClassName());
        VideoStore.path = file(new File(card, "DCIM/故障.mp4"), "mp4").getAbsolutePath();
        // Metadata gives a 64 × 48 clip lasting 8000 ms. The frame is registered at 4,000,000 µs,
        // which is 4 s, the midpoint of the clip.
        ShadowMediaMetadataRetriever.addMetadata(VideoStore.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(VideoStore.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(VideoStore.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(VideoStore.path, 4000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        Robolectric.setupContentProvider(VideoStore.class, "media");
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // The recorder returns a content uri under the "media" authority, which VideoStore
        // resolves to the clip's path and duration. The row then shows 8000 ms as "00:08".
        shadowOf(chat).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().putExtra("uri", clip));
        idle();
        assertSent(chat, EMMessage.Type.VIDEO, EaseChatRowVideo.class);
        assertEquals("00:08", text(lastRow(chat), R.id.chatting_length_iv));

        // This button brings up the press-to-speak button, which must be visible before it is
        // touched.
        Screens.click(chat, R.id.chat_btn_keyboard);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // Pressing starts a recording whose file path the recorder view exposes. The test writes
        // that file itself, then waits 1.1 s of real time before releasing, so the voice row shows
        // a length of 1 second.
        touch(speak, MotionEvent.ACTION_DOWN);
        VoiceRecorderView recorderView = chat.findViewById(R.id.voice_recorder);
        file(new File(recorderView.getRecordPath()), "#!AMR\n");
        Thread.sleep(1100);
        touch(speak, MotionEvent.ACTION_UP);
        idle();
        assertSent(chat, EMMessage.Type.VOICE, EaseChatRowVoice.class);
        assertEquals("1\"", text(lastRow(chat), R.id.tv_length));
        Screens.click(chat, R.id.chat_btn_emoji);

        ShadowActivity.IntentForResult map = functionItem(chat, R.id.item_location);
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setAddrStr("上海市黄浦区人民大道200号");
        // The location client reports this fixed GPS fix. The map screen's right button then
        // finishes it with a result, which is fed back to the chat.
        LocationClient.setTestLocation(here);
        BaiduMapActivity picker = Robolectric.buildActivity(BaiduMapActivity.class, map.intent).setup().get();
        idle();
        Screens.click(picker, R.id.right_button);
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(map.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The location message's row shows the address string set on the fix.
        assertSent(chat, EMMessage.Type.LOCATION, EaseChatRowLocation.class);
        assertEquals("上海市黄浦区人民大道200号", text(lastRow(chat), R.id.tv_location));

        ShadowActivity.IntentForResult contacts = functionItem(chat, R.id.item_contactcard);
        assertEquals(ContactListActivity.class.getName(), contacts.intent.getComponent().getClassName());
        // The contact card item opens the contact list with operation code 2. Its result with Name
        // and Tel is sent as a plain text message with two labelled lines.
        assertEquals(2, contacts.intent.getIntExtra("extra_clickitem_opetraion", -1));
        shadowOf(chat).receiveResult(contacts.intent, Activity.RESULT_OK,
                new Intent().putExtra("Name", "王工").putExtra("Tel", OTHER));
        idle();
        assertSent(chat, EMMessage.Type.TXT, EaseChatRowText.class);
        assertEquals("名字 : 王工\n电话 : " + OTHER, text(lastRow(chat), R.id.tv_chatcontent));
    }

    /**
     * A file message from the peer: the server keeps the file he sent (its remote url), and it is
     * to be downloaded to the given place on this phone.
     */
    private static EMMessage receiveFile(EMMessage.Type type, EMFileMessageBody body, File local) {
        // The body's current local path, the file in the "server" folder, becomes the remote url.
        // The download destination becomes the local path, so the app must fetch the file when the
        // message is opened.
        body.setRemoteUrl(body.getLocalUrl());
        body.setLocalUrl(local.getAbsolutePath());
        EMMessage msg = EMMessage.createReceiveMessage(type);
        msg.addBody(body);
        msg.setFrom(PEER);
        msg.setTo(TEL);
        EMServer.receiveMessage(msg);
        idle();
        return msg;
    }

    private static void tap(ChatActivity chat, EMMessage message) {
        // Clicks the bubble, not the whole row, because the bubble carries the open action. The
        // idle lets the started screen or playback begin.
        rowOf(chat, message).findViewById(R.id.bubble).performClick();
        idle();
    }

    @Test
    public void receivedMediaOpenInTheirViewersAndAVoiceClipPlaysAndIsMarkedListened() throws Exception {
        Screens.mountSdCard();
        MsgListActivity screen = messageModule();
        receive(PEER, "现场情况发你");
        ChatActivity chat = chatWith(screen, "现场情况发你");
        // Files under the cache folder "server" act as the peer's uploaded copies. The app
        // downloads them to its own download and video folders.
        File server = new File(RuntimeEnvironment.getApplication().getCacheDir(), "server");
        File downloads = new File(FilePathHelper.getDownloadDir());

        File photo = new File(downloads, "现场.jpg");
        EMMessage image = receiveFile(EMMessage.Type.IMAGE,
                new EMImageMessageBody(picture(new File(server, "现场.jpg"))), photo);
        // Tapping the image starts the viewer for a result. Once built, the viewer has downloaded
        // the file to the local path and displays a drawable.
        tap(chat, image);
        ShadowActivity.IntentForResult shown = shadowOf(chat).getNextStartedActivityForResult();
        ChatShowImageActivity imageViewer = Robolectric.buildActivity(ChatShowImageActivity.class, shown.intent).setup().get();
        idle();
        assertTrue(photo.exists());
        assertNotNull(((ImageView) imageViewer.findViewById(R.id.image)).getDrawable());

        File sheet = new File(downloads, "维修单.txt");
        EMMessage file = receiveFile(EMMessage.Type.FILE,
                new EMNormalFileMessageBody(file(new File(server, "维修单.txt"), "更换主板")), sheet);
        // Before the tap the file row reports the not-downloaded state.
        assertEquals("未下载", text(rowOf(chat, file), R.id.tv_file_state));
        tap(chat, file);
        shown = shadowOf(chat).getNextStartedActivityForResult();
        ChatShowNormalFileActivity fileViewer = Robolectric.buildActivity(ChatShowNormalFileActivity.class, shown.intent).setup().get();
        idle();
        assertTrue(sheet.exists());
        // After downloading, the file viewer hands the file to another app with ACTION_VIEW on its
        // file uri and finishes itself.
        Intent open = shadowOf(fileViewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(sheet), open.getData());
        assertTrue(fileViewer.isFinishing());

        File clip = new File(FilePathHelper.getVideosDir(), "故障.mp4");
        File recorded = file(new File(server, "故障.mp4"), "mp4");
        EMMessage video = receiveFile(EMMessage.Type.VIDEO,
                new EMVideoMessageBody(recorded.getAbsolutePath(), null, 8000, recorded.length()), clip);
        // Tapping the video opens the player. The clip is downloaded into the videos folder, and
        // the loading layout is hidden once done.
        tap(chat, video);
        ChatShowVideoActivity player = Screens.next(chat, ChatShowVideoActivity.class);
        idle();
        assertTrue(clip.exists());
        assertEquals(View.GONE, player.findViewById(R.id.loading_layout).getVisibility());

        File voiceFile = file(new File(FilePathHelper.getSoundsDir(), "peer.amr"), "#!AMR\n");
        // The player shadow needs media info for the data source, here a 3000 ms length with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceFile.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        EMMessage voice = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
        voice.addBody(new EMVoiceMessageBody(voiceFile, 3));
        voice.setFrom(PEER);
        EMServer.receiveMessage(voice);
        idle();
        // An unheard incoming voice message shows the unread dot. Playing it marks it listened and
        // makes the dot INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, rowOf(chat, voice).findViewById(R.id.iv_unread_voice).getVisibility());
        tap(chat, voice);
        assertTrue(voice.isListened());
        assertEquals(View.INVISIBLE, rowOf(chat, voice).findViewById(R.id.iv_unread_voice).getVisibility());
    }

    /** The notification tone the app last started, if any. */
    private static MediaPlayer tone() throws Exception {
        // The tone player lives in the private mediaPlayer field of the manager's AudioPlayer and
        // is read by reflection. assertSame below compares this object before and after the
        // settings change.
        Field player = AudioPlayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(HuanxinManager.getInstance().getVoicePlayer());
    }

    @Test
    public void aMessageWhileTheAppIsAwayNotifiesRingsVibratesAsSetAndBadgesTheModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The default notification ringtone needs media info, 500 ms long, so the shadow player
        // can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        MainActivity main = Screens.logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getChildCount() == 1 && EMClient.getInstance().isLoggedInBefore());
        // Reporting the app's only process as cached makes the app count as away. Incoming
        // messages then raise a notification instead of staying silent.
        ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(away));

        receive(PEER, "设备又报警了");
        // The notification text joins the sender's realname and the message. Its content intent
        // opens a single chat (chatType 1) with PEER.
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("李工: 设备又报警了", shadowOf(notice).getContentText().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(PEER, open.getStringExtra("userId"));
        assertEquals(1, open.getIntExtra("chatType", -1));
        assertTrue(shadowOf(vibrator).isVibrating());
        MediaPlayer first = tone();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        // The module's grid cell shows the unread count, which reaches 1.
        waitFor(() -> "1".equals(text(grid.getChildAt(0), R.id.item_unread_msg_text)));

        Screens.click(main, R.id.btnSetting);
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        // Auto-login, vibration and sound are switched over in the settings. Old notifications and
        // the vibrator state are cleared, so the next checks see only what the second message
        // causes.
        Screens.click(setting, R.id.auto_login_switch);
        Screens.click(setting, R.id.vibration_switch);
        Screens.click(setting, R.id.sound_switch);
        notices.cancelAll();
        ShadowVibrator.reset();
        // The second message arrives more than a second after the first, on the real clock.
        Thread.sleep(1100);
        receive(PEER, "在吗");
        // No notification is posted, the phone does not vibrate, and no new tone player replaces
        // the first. The unread badge still rises to 2.
        assertTrue(shadowOf(notices).getAllNotifications().isEmpty());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertSame(first, tone());
        waitFor(() -> "2".equals(text(grid.getChildAt(0), R.id.item_unread_msg_text)));
    }

    /** The peer's command that he read a burn-after-read message of this secret group. */
    private static void peerRead(String groupId, EMMessage message) {
        // A burn-after-read receipt is a group CMD with action "secret_message". Its
        // is_message_secret attribute carries the id of the message that was read.
        EMMessage read = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        read.addBody(new EMCmdMessageBody("secret_message"));
        read.setFrom(PEER);
        read.setChatType(EMMessage.ChatType.GroupChat);
        read.setTo(groupId);
        read.setAttribute("is_message_secret", message.getMsgId());
        EMServer.receiveMessage(read);
    }

    /** Lets the burn delay pass until the secret chat no longer shows the message, nor holds it. */
    private static void burns(ChatActivity secret, String groupId, EMMessage message) {
        // Each poll advances one second of looper time, so delayed burn tasks fall due, until the
        // row is gone. Afterwards the stored conversation must no longer hold the message.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return rowOf(secret, message) == null;
        });
        assertNull(EMClient.getInstance().chatManager().getConversation(groupId).getMessage(message.getMsgId(), false));
    }

    @Test
    public void secretChatMessagesBurnOnBothSidesOnceRead() {
        MsgListActivity screen = messageModule();
        receive(PEER, "方便说话吗");
        ChatActivity chat = chatWith(screen, "方便说话吗");
        // The setting button opens the secret chat as a new ChatActivity and finishes the plain
        // one. The secret chat is a group named from both user ids plus "_secret", with chatType
        // 4.
        Screens.click(chat, R.id.chat_btn_setting);
        ChatActivity secret = Screens.next(chat, ChatActivity.class);
        assertTrue(chat.isFinishing());
        assertEquals(4, secret.getIntent().getIntExtra("chatType", -1));
        String groupId = secret.getIntent().getStringExtra("userId");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        assertEquals(TEL + "_" + PEER + "_secret", group.getGroupName());
        idle();

        // Messages sent in the secret chat go out as group messages flagged with is_message_secret
        // = true. They stay visible until the peer's read receipt arrives, then burn.
        EMMessage mine = send(secret, "门禁密码 4711");
        assertEquals(EMMessage.Status.SUCCESS, mine.status());
        assertEquals(EMMessage.ChatType.GroupChat, mine.getChatType());
        assertTrue(mine.getBooleanAttribute("is_message_secret", false));
        assertNotNull(rowOf(secret, mine));
        peerRead(groupId, mine);
        burns(secret, groupId, mine);

        // A secret message from the peer is acked as soon as the chat shows it, and is burned
        // later.
        EMMessage his = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        his.addBody(new EMTextMessageBody("收到，已删"));
        his.setFrom(PEER);
        his.setChatType(EMMessage.ChatType.GroupChat);
        his.setTo(groupId);
        his.setAttribute("is_message_secret", true);
        EMServer.receiveMessage(his);
        idle();
        assertEquals("收到，已删", text(rowOf(secret, his), R.id.tv_chatcontent));
        assertTrue(his.isAcked());
        ListView conversations = screen.findViewById(R.id.listView);
        // The secret group adds no row of its own. The conversation list still holds only the
        // plain chat, whose last message is unchanged.
        assertEquals(1, conversations.getAdapter().getCount());
        assertEquals("方便说话吗", text(rows(conversations).get(0), R.id.chat_item_message));
        burns(secret, groupId, his);
    }
}
