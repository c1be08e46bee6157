/*
 * Tests the dial pad with its contact search and call log, the call-log menu, the phone calls
 * started from several screens, and the voice and video calls of the chat service. Phone,
 * registered for the call-log, contacts and blocked-number authorities, keeps those rows in an
 * in-memory SQLite database that the tests fill through addPhoneContact and addCall and read back
 * with rows. callPad, signedIn, chat, callOut and ringing log in and bring up each screen in turn,
 * and EMServer is driven directly to answer, end or place calls as the peer. dialed checks that a
 * screen started an ACTION_CALL intent and returns the number it dials.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.adapter.CallLogAdapter2;
import com.meltelin.douhui.adapter.ContactsAdapter2;
import com.meltelin.douhui.chat.HuanxinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** Calls: the dial pad with its search and call log, phone calls, voice and video calls. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // EMServer is reached only through static calls, so it is reset before each test.
        EMServer.reset();
        // All three authorities use the Phone class, whose onCreate creates the calls, data and
        // blocked tables. Each URI picks its table by its first path segment.
        Robolectric.setupContentProvider(Phone.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(Phone.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Phone.class, BlockedNumberContract.AUTHORITY);
    }

    /** The phone's phone book, call log and blocked numbers, as their providers keep them. */
    public static class Phone extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null creates an in-memory database that lasts only as long as this provider.
            db = SQLiteDatabase.create(null);
            // The column names match the constants the tests use. In calls, name is CACHED_NAME.
            // In data, contact_id, display_name and data1 are the phone CONTACT_ID, DISPLAY_NAME
            // and NUMBER. In blocked, original_number is COLUMN_ORIGINAL_NUMBER.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER, duration INTEGER)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT)");
            db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String table = uri.getPathSegments().get(0);
            if (table.equals("phone_lookup")) {
                // A lookup matches the number in the last segment exactly against data1. So "139
                // 1234 5678" is not found when looking up 13912345678.
                return db.query("data", projection, "data1=?", new String[] {uri.getLastPathSegment()}, null, null, null);
            }
            return db.query(table, projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert(uri.getPathSegments().get(0), null, values);
            // The change notice lets screens that observe these URIs reload, which the call-log
            // tests wait for.
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int count = db.delete(uri.getPathSegments().get(0), selection, args);
            // Deletions notify observers the same way inserts do.
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private static void addPhoneContact(long id, String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
        values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }

    private static void addCall(String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        // Every test call lasts 30 seconds, because no test looks at the duration.
        values.put(CallLog.Calls.DURATION, 30);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    /**
     * "calls" reads the call log, and any other name reads the blocked numbers. One column is
     * returned as strings in the provider's order.
     */
    private static List<String> rows(String table, String column) {
        Uri uri = table.equals("calls") ? CallLog.Calls.CONTENT_URI : BlockedNumberContract.BlockedNumbers.CONTENT_URI;
        List<String> values = new ArrayList<String>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] {column}, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** Logs in, opens the module grid's dial pad and waits for the call log to show. */
    private CallPadActivity callPad() {
        // With a single module the grid has exactly one item, so the dial pad is at position 0.
        backend.addModule("拨号", 2, "callpad", null);
        MainActivity main = logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dial pad is opened only after the company contacts have loaded.
        waitFor(() -> main.app.getCompanyContacts() != null);
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // A row view is built and clicked directly, without attaching it to the grid.
        grid.getAdapter().getView(0, null, grid).performClick();
        CallPadActivity pad = next(main, CallPadActivity.class);
        // The pad first shows the call log, so a non-empty CallLogAdapter2 means loading has
        // finished.
        waitFor(() -> pad.resultList.getAdapter() instanceof CallLogAdapter2 && pad.resultList.getAdapter().getCount() > 0);
        return pad;
    }

    private static void press(CallPadActivity pad, String keys) {
        GridView keypad = pad.findViewById(R.id.dialpad_gridview);
        for (char key : keys.toCharArray()) {
            // Keys '1' to '9' sit at positions 0 to 8 and '0' at position 10. For example, "97"
            // presses positions 8 then 6.
            int position = key == '0' ? 10 : key - '1';
            keypad.performItemClick(keypad.getAdapter().getView(position, null, keypad), position, position);
        }
    }

    private static String nameAt(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
    }

    private static String dialed(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        // For the URI tel:13887654321, the scheme-specific part is the bare number.
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void dialPadPlaysKeyTonesMatchesByPinyinAndByDigitsAndDialsAMatch() {
        addPhoneContact(1, "张三", "139 1234 5678");
        addPhoneContact(2, "李四", "13887654321");
        addCall("13912345678", CallLog.Calls.OUTGOING_TYPE, 1000L);
        CallPadActivity pad = callPad();
        // Waits until all twelve key tones have loaded, so that pressing a key plays one.
        waitFor(() -> pad.soundIdMap.size() == 12);

        press(pad, "97");
        assertTrue(shadowOf(pad.soundPool).wasResourcePlayed(R.raw.num_9));
        assertEquals("97", pad.numberInput.getText().toString());
        ListView results = pad.resultList;
        assertTrue(results.getAdapter() instanceof ContactsAdapter2);
        // Once digits are typed, the results switch from the call log to the contacts adapter, and
        // "97" leaves only 张三.
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("张三", nameAt(results, 0));

        // Two deletes clear both typed digits before the second search.
        click(pad, R.id.delete_layout);
        click(pad, R.id.delete_layout);
        press(pad, "8765");
        // The digits "8765" occur in 李四's number 13887654321, so he is the only match.
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("李四", nameAt(results, 0));
        // Tapping a result dials the contact's stored number, not the typed digits.
        results.getAdapter().getView(0, null, results).performClick();
        assertEquals("13887654321", dialed(pad));

        // The call button dials the typed digits and then clears the input.
        click(pad, R.id.call_layout);
        assertEquals("8765", dialed(pad));
        assertEquals("", pad.numberInput.getText().toString());

        // a key whose tone has not loaded (yet) types its digit silently
        pad.soundIdMap.remove(5);
        // With its tone removed from soundIdMap, the key must still type its digit.
        press(pad, "5");
        assertEquals("5", pad.numberInput.getText().toString());
    }

    @Test
    public void callLogListsThePhonesCallsAndItsMenuDialsRemovesAndBlocks() {
        addPhoneContact(1, "张三", "13912345678");
        addCall("13912345678", CallLog.Calls.OUTGOING_TYPE, 1000L);
        addCall("13700001111", CallLog.Calls.MISSED_TYPE, 2000L);
        CallPadActivity pad = callPad();
        ListView log = pad.resultList;
        // The missed call has the later date (2000), so it comes first. A number with no contact
        // shows as the number, and a known one shows the contact's name.
        assertEquals(2, log.getAdapter().getCount());
        assertEquals("13700001111", ((TextView) log.getAdapter().getView(0, null, log).findViewById(R.id.number)).getText().toString());
        assertEquals("张三", nameAt(log, 1));

        // In the row menu, item 0 dials, item 2 removes the call and item 3 blocks the number.
        // Both item 2 and item 3 ask for confirmation.
        menu(log, 1, 0);
        assertEquals("13912345678", dialed(pad));

        menu(log, 0, 3);
        confirm();
        // The write to the blocked-number provider is polled for rather than expected at once.
        waitFor(() -> rows("blocked", BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER).contains("13700001111"));

        menu(log, 0, 2);
        confirm();
        waitFor(() -> rows("calls", CallLog.Calls.NUMBER).equals(List.of("13912345678")));
        // The screen watches the call log and reloads it a little after each change.
        waitFor(() -> {
            // Each poll advances 300 ms, so the delayed reload has time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return log.getAdapter().getCount() == 1;
        });
        assertEquals("张三", nameAt(log, 0));
    }

    @Test
    public void contactsCallLogHeaderReloadsItWithThePhoneBooksNameAndBlocksNothing() {
        addCall("13700001111", CallLog.Calls.MISSED_TYPE, 2000L);
        CallPadActivity pad = callPad();
        // The row's more button opens the contact detail for that call.
        pad.resultList.getAdapter().getView(0, null, pad.resultList).findViewById(R.id.more_button).performClick();
        ContactInfoActivity info = next(pad, ContactInfoActivity.class);
        // The contact is added after the log was loaded, so only the header's reload can pick up
        // the name.
        addPhoneContact(1, "王五", "13700001111");
        click(info, R.id.filterHead);
        confirm();
        // The reload writes the phone book's name into the call's CACHED_NAME column.
        waitFor(() -> rows("calls", CallLog.Calls.CACHED_NAME).equals(List.of("王五")));
        // Unlike the call-log menu, this path adds no blocked number.
        assertTrue(rows("blocked", BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER).isEmpty());
    }

    /** Long-presses a call-log row and picks an item of its menu. */
    private static void menu(ListView log, int row, int item) {
        log.getAdapter().getView(row, null, log).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog.findViewById(R.id.location_list);
        // The items are chosen by position, so the indices depend on the order of the menu's
        // items.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    private static void confirm() {
        // No idle happens here; the callers poll for the effect instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    private static final String PEER = "13900000000";

    /** Logs in; with the message module the chat service signs in with the account too. */
    private MainActivity signedIn() throws Exception {
        // A message module makes the main screen sign in to the chat service.
        backend.addModule("消息", 2, "message", null);
        MainActivity main = logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until the chat client reports a login, so calls and messages can reach it.
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        return main;
    }

    private static String status(CallVideoActivity call) {
        return ((TextView) call.findViewById(R.id.tv_loading_status)).getText().toString();
    }

    private static int visibility(CallVideoActivity call, int id) {
        return call.findViewById(id).getVisibility();
    }

    /** Opens the message module, where the peer's message waits, and the chat with him, its "more" panel shown. */
    private static ChatActivity chat(MainActivity main) {
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        MsgListActivity messages = next(main, MsgListActivity.class);
        // The peer's text creates the only conversation in the list, and it is opened at position
        // 0.
        EMServer.receiveText(PEER, TEL, EMMessage.ChatType.Chat, "在吗");
        ListView list = messages.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        ChatActivity chat = next(messages, ChatActivity.class);
        click(chat, R.id.chat_btn_more);
        // The 500 ms idle lets the more panel, which holds the call items, show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return chat;
    }

    /** Calls the peer with the chat's video or voice call item, and waits until the peer's phone rings. */
    private static CallVideoActivity callOut(ChatActivity chat, boolean video) {
        // Video uses item_video_call and voice uses item_video_call2.
        click(chat, video ? R.id.item_video_call : R.id.item_video_call2);
        CallVideoActivity call = next(chat, CallVideoActivity.class);
        // This status means the call reached the peer and is waiting to be answered.
        waitFor(() -> status(call).equals("已经和对方建立连接，等待对方接受..."));
        return call;
    }

    /** Waits until the stand-in has no call any more, then lets the screen close itself. */
    private static void callEnded(CallVideoActivity call) {
        waitFor(() -> !EMServer.callVoiceSent());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return call.isFinishing();
        });
    }

    private static EMMessage callRecord() {
        // The call record is the last message of the peer's conversation.
        return EMClient.getInstance().chatManager().getConversation(PEER).getLastMessage();
    }

    @Test
    public void videoCallConnectsCountsItsTimeMutesSwitchesCameraAndHangUpSavesTheRecord() throws Exception {
        CallVideoActivity call = callOut(chat(signedIn()), true);
        // The video controls stay hidden while the call is ringing.
        assertEquals(View.GONE, visibility(call, R.id.video_controls_layout));
        // while the peer's phone rings, the dial tone plays
        SoundPool dialTone = ReflectionHelpers.getField(call, "soundPool");
        assertNotNull(dialTone);
        // The dial tone is confirmed through the screen's private SoundPool.
        assertTrue(shadowOf(dialTone).wasResourcePlayed(R.raw.call_queue));

        assertTrue(EMServer.peerAnswerCall());
        // Answering starts the call timer at 00:00.
        waitFor(() -> status(call).equals("通话时长:00:00"));
        // Advancing 5.5 seconds must show whole seconds, so the status reads 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("通话时长:00:05", status(call));
        assertEquals(View.VISIBLE, visibility(call, R.id.speaker_header_ll));

        // Mute stops the voice going to the peer, and a second tap sends it again.
        click(call, R.id.pause_voice_iv);
        assertFalse(EMServer.callVoiceSent());
        click(call, R.id.pause_voice_iv);
        assertTrue(EMServer.callVoiceSent());
        click(call, R.id.switch_pic_iv);
        waitFor(() -> !EMServer.callFrontCamera());

        click(call, R.id.hangup_iv);
        callEnded(call);
        EMMessage record = callRecord();
        assertTrue(record.getBooleanAttribute("is_video_call", false));
        assertEquals(EMMessage.Direct.SEND, record.direct());
        // The saved record uses a full-width colon, unlike the status line's ASCII colon.
        assertEquals("通话时长：00:05", ((EMTextMessageBody) record.getBody()).getMessage());
    }

    @Test
    public void voiceCallTurnsTheSpeakerOnAndOffAndEndsWhenThePeerHangsUp() throws Exception {
        ChatActivity chat = chat(signedIn());
        CallVideoActivity call = callOut(chat, false);
        assertTrue(EMServer.peerAnswerCall());
        // The speaker control appears only once the call is connected.
        waitFor(() -> visibility(call, R.id.speaker_rl) == View.VISIBLE);
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        click(call, R.id.speaker_iv);
        assertTrue(audio.isSpeakerphoneOn());
        click(call, R.id.speaker_iv);
        assertFalse(audio.isSpeakerphoneOn());

        // When the peer ends the call, the screen shows that the other side hung up and closes by
        // itself.
        assertTrue(EMServer.peerEndCall(null));
        callEnded(call);
        assertEquals("对方已经挂断", status(call));
        assertTrue(callRecord().getBooleanAttribute("is_voice_call", false));
        // back in the chat, the record shows as its row
        shadowOf(chat).receiveResult(call.getIntent(), android.app.Activity.RESULT_CANCELED, null);
        // Returning to the chat and idling lets the chat list show the call record as its last
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = chat.findViewById(R.id.chat_msg_listview);
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(((EMTextMessageBody) callRecord().getBody()).getMessage(),
                ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
        // A call row shows its call icon as well as the record's text.
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.iv_call_icon)).getDrawable() != null);
    }

    /** Logged in, a user calls: the chat service's broadcast opens the call screen, which rings the phone's ringtone. */
    private CallVideoActivity ringing(boolean video) throws Exception {
        signedIn();
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // Robolectric's MediaPlayer needs media info for a data source before it can play. The
        // ringtone is given a 1000 ms length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), ringtone),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertTrue(EMServer.incomingCall(PEER, video));
        // The incoming-call broadcast is handled on the main looper, and the call screen it starts
        // is then built by hand.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallVideoActivity.class.getName(), intent.getComponent().getClassName());
        CallVideoActivity call = Robolectric.buildActivity(CallVideoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, visibility(call, R.id.accept_iv));
        // An incoming call shows the accept button and says which kind of call the peer is
        // inviting to.
        assertEquals(PEER + (video ? "正在邀请视频聊天" : "正在邀请语音聊天"), status(call));
        return call;
    }

    @Test
    public void incomingVideoCallRingsAndAnswerConnectsIt() throws Exception {
        CallVideoActivity call = ringing(true);
        click(call, R.id.accept_iv);
        waitFor(() -> status(call).equals("通话时长:00:00"));
        // The video controls are still hidden right after the call is answered.
        assertEquals(View.GONE, visibility(call, R.id.video_controls_layout));
        // Answering starts sending voice to the peer.
        assertTrue(EMServer.callVoiceSent());

        click(call, R.id.hangup_iv);
        callEnded(call);
        // Calls placed by the peer are recorded as received messages.
        assertEquals(EMMessage.Direct.RECEIVE, callRecord().direct());
    }

    @Test
    public void incomingVoiceCallRejectedEndsIt() throws Exception {
        CallVideoActivity call = ringing(false);
        // Hanging up before answering rejects the call, and a received voice-call record is still
        // saved.
        click(call, R.id.hangup_iv);
        callEnded(call);
        EMMessage record = callRecord();
        assertEquals(EMMessage.Direct.RECEIVE, record.direct());
        assertTrue(record.getBooleanAttribute("is_voice_call", false));
    }

    @Test
    public void chatsPhoneItemAndTheContactDetailsCallButtonStartThePhoneCall() throws Exception {
        // The peer is a backend user and a chat friend, so the contact can be found and its detail
        // shown.
        backend.addUser(PEER, "123456", "李四", "城东服务网点");
        EMServer.makeFriends(TEL, PEER);
        MainActivity main = signedIn();
        // The chat is opened only after the chat service knows the contact.
        waitFor(() -> HuanxinManager.getInstance().findContact(PEER) != null);
        ChatActivity chat = chat(main);
        // This chat item starts a phone call to the peer, not a chat-service call.
        click(chat, R.id.item_second_video_call);
        assertEquals(PEER, dialed(chat));

        click(chat, R.id.chat_ib_showinfo);
        ContactInfoActivity info = next(chat, ContactInfoActivity.class);
        // The detail asks the backend for the contact first; the number shows (masked) once it has come.
        waitFor(() -> ((TextView) info.findViewById(R.id.phone_number)).getText().length() > 0);
        click(info, R.id.call_layout);
        // The detail screen dials the full number even though it displays a masked one.
        assertEquals(PEER, dialed(info));
    }

    @Test
    public void callScreenStartsThePhoneCall() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("name", "李四").putExtra("number", "13887654321");
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        // CallActivity dials the number extra as soon as it is created and then finishes.
        assertEquals("13887654321", dialed(call));
        assertTrue(call.isFinishing());
    }
}
