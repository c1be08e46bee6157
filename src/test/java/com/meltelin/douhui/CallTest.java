package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CallLogAdapter2;
import com.meltelin.douhui.adapter.ContactsAdapter2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        Robolectric.setupContentProvider(Phone.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(Phone.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Phone.class, BlockedNumberContract.AUTHORITY);
    }

    /** The phone's phone book, call log and blocked numbers, as their providers keep them. */
    public static class Phone extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER, duration INTEGER)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT)");
            db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String table = uri.getPathSegments().get(0);
            if (table.equals("phone_lookup")) {
                return db.query("data", projection, "data1=?", new String[] {uri.getLastPathSegment()}, null, null, null);
            }
            return db.query(table, projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert(uri.getPathSegments().get(0), null, values);
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int count = db.delete(uri.getPathSegments().get(0), selection, args);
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
        values.put(CallLog.Calls.DURATION, 30);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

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
        backend.addModule("拨号", 2, "callpad", null);
        MainActivity main = logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> main.app.getCompanyContacts() != null);
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        CallPadActivity pad = next(main, CallPadActivity.class);
        waitFor(() -> pad.resultList.getAdapter() instanceof CallLogAdapter2 && pad.resultList.getAdapter().getCount() > 0);
        return pad;
    }

    private static void press(CallPadActivity pad, String keys) {
        GridView keypad = pad.findViewById(R.id.dialpad_gridview);
        for (char key : keys.toCharArray()) {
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
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void dialPadPlaysKeyTonesMatchesByPinyinAndByDigitsAndDialsAMatch() {
        addPhoneContact(1, "张三", "139 1234 5678");
        addPhoneContact(2, "李四", "13887654321");
        addCall("13912345678", CallLog.Calls.OUTGOING_TYPE, 1000L);
        CallPadActivity pad = callPad();
        waitFor(() -> pad.soundIdMap.size() == 12);

        press(pad, "97");
        assertTrue(shadowOf(pad.soundPool).wasResourcePlayed(R.raw.num_9));
        assertEquals("97", pad.numberInput.getText().toString());
        ListView results = pad.resultList;
        assertTrue(results.getAdapter() instanceof ContactsAdapter2);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("张三", nameAt(results, 0));

        click(pad, R.id.delete_layout);
        click(pad, R.id.delete_layout);
        press(pad, "8765");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("李四", nameAt(results, 0));
        results.getAdapter().getView(0, null, results).performClick();
        assertEquals("13887654321", dialed(pad));
    }

    @Test
    public void callLogListsThePhonesCallsAndItsMenuDialsRemovesAndBlocks() {
        addPhoneContact(1, "张三", "13912345678");
        addCall("13912345678", CallLog.Calls.OUTGOING_TYPE, 1000L);
        addCall("13700001111", CallLog.Calls.MISSED_TYPE, 2000L);
        CallPadActivity pad = callPad();
        ListView log = pad.resultList;
        assertEquals(2, log.getAdapter().getCount());
        assertEquals("13700001111", ((TextView) log.getAdapter().getView(0, null, log).findViewById(R.id.number)).getText().toString());
        assertEquals("张三", nameAt(log, 1));

        menu(log, 1, 0);
        assertEquals("13912345678", dialed(pad));

        menu(log, 0, 3);
        confirm();
        waitFor(() -> rows("blocked", BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER).contains("13700001111"));

        menu(log, 0, 2);
        confirm();
        waitFor(() -> rows("calls", CallLog.Calls.NUMBER).equals(List.of("13912345678")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> log.getAdapter().getCount() == 1);
        assertEquals("张三", nameAt(log, 0));
    }

    /** Long-presses a call-log row and picks an item of its menu. */
    private static void menu(ListView log, int row, int item) {
        log.getAdapter().getView(row, null, log).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog.findViewById(R.id.location_list);
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }
}
