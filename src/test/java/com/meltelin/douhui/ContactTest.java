/*
 * Drives the contacts and group-chat screens under Robolectric. Each test seeds the backend's
 * contact area (departments and members), the EMServer chat model (friends, groups, requests,
 * messages) and, where needed, the phone's contacts or call log providers. It then logs in, walks
 * the screens by clicks, dialogs and hand-passed activity results, and checks both views and
 * server state. setUp resets EMServer and HuanxinManager's in-memory contacts so no chat state
 * crosses tests. The helpers find dialog choices by text, read names off freshly bound rows, touch
 * the letter bar at computed coordinates and lay lists out so that real child views exist.
 * Asynchronous work is awaited with waitFor before asserting.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.view.SwitchView;
import com.meltelin.douhui.view.sortbar.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;
import standin.ContactApi;

/** Contacts and group chats: the contacts hub, friends and phone book, directory, details, search, invitations, groups. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private BackendServer backend;
    private ContactApi admin;

    @Before
    public void setUp() throws Exception {
        // A new backend for every test; the contact area taken from it below is where departments
        // and directory membership are set.
        backend = Screens.backend();
        admin = backend.area(ContactApi.class);
        // Clears the chat model's friends, groups and messages before the in-memory contacts are
        // cleared.
        EMServer.reset();
        // the chat contacts the app keeps in memory start empty, as after a log-out
        HuanxinManager.getInstance().reset();
    }

    /** The phone's own address book: a contacts provider holding the given name/number pairs. */
    private static void phoneBook(String... nameNumber) {
        // Only the three columns the phone-book queries read: contact id, display name and number.
        MatrixCursor rows = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
        for (int i = 0; i < nameNumber.length; i += 2) {
            // Arguments come in name/number pairs, and i steps by two, so contact ids run 1, 3,
            // 5…; an odd argument count makes nameNumber[i + 1] run past the end.
            rows.addRow(new Object[] {i + 1, nameNumber[i], nameNumber[i + 1]});
        }
        // Screens.provider answers queries to the contacts authority with these rows.
        Screens.provider(ContactsContract.AUTHORITY, rows);
    }

    /** A registered colleague in the company directory's department (created on first use). */
    private void colleague(String tel, String name) {
        // Department 1 is added on every call, with parent 0; each colleague is placed in it
        // below.
        admin.addDepartment(1, "城东服务网点", 0);
        backend.addUser(tel, "123456", name, "城东服务网点");
        admin.placeInDepartment(tel, 1);
    }

    /** Logs in as the start does and signs in to the chat service, as the message module does. */
    private static MainActivity chatLogIn() {
        MainActivity main = logIn();
        // The chat user id is the login number, so friendships made with TEL on EMServer belong to
        // this session.
        HuanxinManager.getInstance().login(TEL);
        // Chat login completes asynchronously; screens that load friends or groups need it
        // finished first.
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        return main;
    }

    /** Taps the choice of a dialog that shows this text. */
    private static void choose(String text) {
        // Searches the latest dialog's whole view tree; the assertion names the missing text when
        // no choice matches.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, found);
        found.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first; the first TextView, Buttons included, whose text equals the wanted text
        // exactly is returned, and null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names a contact list shows, in order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // The adapter is checked on each pass, so a list with no adapter yet yields an empty list
        // instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is bound fresh, so the names reflect the adapter's current data, not drawn
            // views.
            names.add(((TextView) row.findViewById(R.id.name_edit)).getText().toString());
        }
        return names;
    }

    /** Touches the side letter bar at the letter. */
    private static void touchLetter(SideBar bar, String letter) {
        // 27 × 20 = 540 pixels high, so each of the bar's entries gets a 20-pixel band, assuming
        // it divides its height evenly over 27 entries.
        bar.layout(0, 0, 40, 27 * 20);
        // A letter not in the bar gives index -1 and a touch at y = -10, outside the bar.
        int index = java.util.Arrays.asList(SideBar.letters).indexOf(letter);
        long now = SystemClock.uptimeMillis();
        // The touch lands mid-band: index 2 gives y = 2 × 20 + 10 = 50.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, index * 20 + 10, 0));
    }

    /** Logged in, the contacts hub as the contacts module opens it. */
    private static ContactActivity hub() {
        logIn();
        // The hub is started directly, skipping the module grid that the first test goes through.
        return Robolectric.setupActivity(ContactActivity.class);
    }

    @Test
    public void contactsModuleOpensTheHubWithItsEntries() {
        // A module of kind "contacts" opens the hub, titled with the module's name.
        backend.addModule("通讯录", 2, "contacts", null);
        MainActivity main = logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        ContactActivity hub = next(main, ContactActivity.class);
        assertEquals("通讯录", ((TextView) hub.findViewById(R.id.title_name)).getText().toString());

        click(hub, R.id.contact_book_img);
        Intent book = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), book.getComponent().getClassName());
        // The phone-book entry opens the contact list with contact type 0.
        assertEquals(0, book.getIntExtra(ContactListActivity.EXTRA_CONTACT_TYPE, -1));
        click(hub, R.id.company_contact_img);
        assertEquals(CompanyContactActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.contact_keypad_img);
        assertEquals(CallPadActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.contact_head_search_btn);
        assertEquals(CommonSearchActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.back_layout);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void phoneBookListsThePhonesContactsAToZAndTheLetterBarJumps() {
        // Numbers in mixed formats, and Latin and Chinese names together, to check the ordering by
        // initial letter.
        phoneBook("王五", "139 0000 0003", "李四", "13900000002", "Anna", "13900000001", "赵六", "139-0000-0004");
        ContactActivity hub = hub();
        click(hub, R.id.contact_book_img);
        ContactListActivity book = next(hub, ContactListActivity.class);
        ListView list = book.findViewById(R.id.all_members_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Ordered by initial letter across scripts: A, then L, W and Z.
        assertEquals(List.of("Anna", "李四", "王五", "赵六"), names(list));
        assertEquals("手机通讯录", ((TextView) book.findViewById(R.id.title_name)).getText().toString());

        touchLetter(book.findViewById(R.id.sidrbar), "W");
        // Touching W selects the first contact under W, at position 2, and shows the letter in the
        // overlay.
        assertEquals(2, list.getSelectedItemPosition());
        assertEquals("W", ((TextView) book.findViewById(R.id.select_contck_dialog)).getText().toString());

        list.getAdapter().getView(1, null, list).performClick();
        Intent info = shadowOf(book).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), info.getComponent().getClassName());
        // Tapping a phone-book row opens its details with that contact's number.
        assertEquals("13900000002", info.getStringExtra(ContactInfoActivity.KEY_NUMBER));
    }

    @Test
    public void friendsListShowsChatFriendsAndLongPressOffersChatAndDelete() throws Exception {
        colleague("13900000001", "李四");
        colleague("13900000002", "王五");
        // Both colleagues are chat friends of the logged-in user, so the friends list holds two
        // names.
        EMServer.makeFriends(TEL, "13900000001");
        EMServer.makeFriends(TEL, "13900000002");
        MainActivity main = chatLogIn();
        // as the message screen's menu opens the friends
        Intent intent = new Intent(main, ContactListActivity.class);
        intent.putExtra("extra_need_search", true);
        // extra_type 2 puts the list in friends mode, as the message screen's menu does.
        intent.putExtra("extra_type", 2);
        ContactListActivity friends = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        assertEquals("我的好友", ((TextView) friends.findViewById(R.id.title_name)).getText().toString());
        ListView list = friends.findViewById(R.id.all_members_list_view);
        waitFor(() -> List.of("李四", "王五").equals(names(list)));

        // Long-pressing a row offers chat and delete choices in a dialog.
        list.getAdapter().getView(1, null, list).performLongClick();
        choose("删除");
        waitFor(() -> "好友删除成功".equals(toast()));
        assertEquals(List.of("李四"), names(list));
        // The delete reaches the chat server: the friend is gone from its contact list as well as
        // from the screen.
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("13900000002"));

        list.getAdapter().getView(0, null, list).performLongClick();
        choose("发消息");
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat choice opens a one-to-one chat with the friend's number as userId.
        assertEquals("13900000001", chat.getStringExtra("userId"));
    }

    /** The friends list as the message screen's menu opens it. */
    private static ContactListActivity friends(Activity from) {
        Intent intent = new Intent(from, ContactListActivity.class);
        intent.putExtra("extra_need_search", true);
        intent.putExtra("extra_type", 2);
        return Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
    }

    @Test
    public void aFriendWhoKeepsTheNumberPrivateIsNotDialledFromTheDetails() {
        // A user of another service point who is not placed in the logged-in user's department.
        backend.addUser("13900000001", "123456", "李四", "城西服务网点");
        EMServer.makeFriends(TEL, "13900000001");
        ContactListActivity friends = friends(chatLogIn());
        ListView list = friends.findViewById(R.id.all_members_list_view);
        waitFor(() -> List.of("李四").equals(names(list)));
        list.getAdapter().getView(0, null, list).performClick();
        ContactInfoActivity info = next(friends, ContactInfoActivity.class);
        // The number loads masked, and since they share no department the call is refused.
        waitFor(() -> "***********".equals(text(info, R.id.phone_number)));
        click(info, R.id.call_layout);
        assertEquals("由于隐私,您无权拨打该人电话号码", toast());
        // No call intent is started after the refusal.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void searchByPhoneFindsAColleagueAndTheFriendRequestReachesThem() {
        colleague("13900000001", "李四");
        ContactListActivity friends = friends(chatLogIn());
        // The friends list's right header button opens the search screen.
        click(friends, R.id.head_right_btn);
        CommonSearchActivity search = next(friends, CommonSearchActivity.class);
        type(search, R.id.search_input, "13900000009");
        click(search, R.id.search_bar);
        // A number with no registered user gives the not-found toast and opens nothing.
        waitFor(() -> "没有找到该联系人的信息".equals(toast()));

        type(search, R.id.search_input, "13900000001");
        click(search, R.id.search_bar);
        ContactSearchInfoActivity info = next(search, ContactSearchInfoActivity.class);
        assertEquals("李四", ((TextView) info.findViewById(R.id.title_name)).getText().toString());
        assertEquals("城东服务网点", ((TextView) info.findViewById(R.id.contact_detail_info_org_txt)).getText().toString());
        click(info, R.id.contact_search_info_btn);
        ContactSearchReasonActivity reason = next(info, ContactSearchReasonActivity.class);
        // The request reason is prefilled with an introduction carrying the logged-in user's name.
        assertEquals("我是张工", ((TextView) reason.findViewById(R.id.contect_serach_reason_edit)).getText().toString());
        click(reason, R.id.head_btn_right);
        waitFor(reason::isFinishing);
        assertEquals("好友请求发送成功", toast());
        // Once the colleague accepts on the server, the new friend must reach HuanxinManager's
        // contacts as well.
        assertTrue(EMServer.answerFriendRequest("13900000001", TEL, true));
        waitFor(() -> HuanxinManager.getInstance().findContact("13900000001") != null);
    }

    @Test
    public void searchInContactsFiltersThePhoneBookAndOpensTheContact() {
        phoneBook("王五", "13900000003", "李四", "13900000002");
        ContactActivity hub = hub();
        click(hub, R.id.contact_head_search_btn);
        CommonSearchActivity search = next(hub, CommonSearchActivity.class);
        // The search screen reads the phone book after opening; typing before contacts is set
        // would filter nothing.
        waitFor(() -> search.contacts != null);
        type(search, R.id.search_input, "李");
        ListView list = search.findViewById(R.id.list_view);
        // Typing one character keeps only the names containing it.
        assertEquals(List.of("李四"), names(list));
        list.getAdapter().getView(0, null, list).performClick();
        Intent info = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("13900000002", info.getStringExtra(ContactInfoActivity.KEY_NUMBER));
    }

    /** The name shown on each contact row of the directory list (the department grid row shows none). */
    private static List<String> directoryNames(ListView list) {
        // The directory list mixes contact rows with one department-grid row; only rows with a
        // visible contact layout count. Indexes into this list match adapter positions only for
        // the contact rows before the grid row.
        List<String> names = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View contact = row.findViewById(R.id.conatact_layout);
            if (contact != null && contact.getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.findViewById(R.id.name_edit)).getText().toString());
            }
        }
        return names;
    }

    /** Scrolls the directory list to its end, as a finger does, so that the next page is asked for. */
    private static void scrollToEnd(ListView list) {
        // A very tall layout keeps the list's later reads from seeing an empty size.
        list.layout(0, 0, 480, 100000);
        // The list keeps its scroll listener in a private field, read here by reflection.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // Reports the last visible item at the end of the list; the idle state change that follows
        // asks for the next page.
        scroll.onScroll(list, 0, list.getCount(), list.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void directoryPagesThroughMyDepartmentAndASubDepartment() {
        admin.addDepartment(1, "城东服务网点", 0);
        // Department 2 is a sub-department whose parent is department 1.
        admin.addDepartment(2, "安装组", 1);
        admin.placeInDepartment(TEL, 1);
        // Twenty colleagues in department 1, so with the logged-in user it has 21 members.
        for (int i = 10; i < 30; i++) {
            colleague("139000000" + i, "同事" + i);
        }
        // Twenty-one members of the sub-department, the same shape as department 1.
        for (int i = 10; i < 31; i++) {
            backend.addUser("139000001" + i, "123456", "安装" + i, "城东服务网点");
            admin.placeInDepartment("139000001" + i, 2);
        }
        ContactActivity hub = hub();
        click(hub, R.id.company_contact_img);
        CompanyContactActivity directory = next(hub, CompanyContactActivity.class);
        ListView list = directory.findViewById(R.id.repair_nform_list);
        // 21 members give PAGE_SIZE and then PAGE_SIZE + 1 names only when PAGE_SIZE is 20: the
        // first page, and one more after scrolling.
        waitFor(() -> list.getAdapter() != null && directoryNames(list).size() == ContactApi.PAGE_SIZE);
        // The logged-in user is listed first in their own department.
        assertEquals("张工", directoryNames(list).get(0));
        scrollToEnd(list);
        waitFor(() -> directoryNames(list).size() == ContactApi.PAGE_SIZE + 1);
        assertEquals("同事29", directoryNames(list).get(ContactApi.PAGE_SIZE));

        // The department grid row sits right after the contact rows, at the position equal to
        // their count.
        View gridRow = list.getAdapter().getView(directoryNames(list).size(), null, list);
        GridView departments = gridRow.findViewById(R.id.department_grid);
        assertEquals(View.VISIBLE, departments.getVisibility());
        // Opening the sub-department replaces the rows with its first page.
        departments.getAdapter().getView(0, null, departments).performClick();
        waitFor(() -> directoryNames(list).size() == ContactApi.PAGE_SIZE && "安装10".equals(directoryNames(list).get(0)));
        assertEquals("安装组", ((TextView) directory.findViewById(R.id.department_title)).getText().toString());
        // the next page is the sub-department's own
        scrollToEnd(list);
        waitFor(() -> directoryNames(list).size() == ContactApi.PAGE_SIZE + 1);
        // Paging after the switch continues the sub-department: its 21st member, not department
        // 1's.
        assertEquals("安装30", directoryNames(list).get(ContactApi.PAGE_SIZE));

        list.getAdapter().getView(0, null, list).findViewById(R.id.conatact_layout).performClick();
        Intent info = shadowOf(directory).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), info.getComponent().getClassName());
        // The tapped row is the sub-department's first member, and its number is passed to the
        // details.
        assertEquals("13900000110", info.getStringExtra(ContactInfoActivity.KEY_NUMBER));

        click(directory, R.id.department_back_button);
        // Going back reloads the user's own department, first page again, under the my-department
        // title.
        waitFor(() -> "张工".equals(directoryNames(list).get(0)));
        assertEquals("我的部门", ((TextView) directory.findViewById(R.id.department_title)).getText().toString());
    }

    @Test
    public void contactDetailCallsChatsDeletesTheFriendAndRequestsFriendship() throws Exception {
        colleague("13900000001", "李四");
        colleague("13900000002", "王五");
        // The logged-in user is placed in department 1, the friend's own, which is what lets the
        // masked number be called below.
        admin.placeInDepartment(TEL, 1);
        EMServer.makeFriends(TEL, "13900000001");
        // the phone's call log holds two calls with him
        MatrixCursor calls = new MatrixCursor(new String[] {CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION});
        // Two calls with the friend: the later outgoing one and a missed one a minute before.
        calls.addRow(new Object[] {2, "13900000001", "李四", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis(), 65});
        calls.addRow(new Object[] {1, "13900000001", "李四", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() - 60000, 0});
        Screens.provider(CallLog.AUTHORITY, calls);
        ContactListActivity friends = friends(chatLogIn());
        ListView list = friends.findViewById(R.id.all_members_list_view);
        waitFor(() -> List.of("李四").equals(names(list)));
        list.getAdapter().getView(0, null, list).performClick();
        ContactInfoActivity info = next(friends, ContactInfoActivity.class);
        TextView department = info.findViewById(R.id.department);
        // The details load their department asynchronously; the call log is checked only after it
        // appears.
        waitFor(() -> "城东服务网点".equals(department.getText().toString()));
        // the number is not public, but a colleague of the same department may call it
        assertEquals("***********", ((TextView) info.findViewById(R.id.phone_number)).getText().toString());
        ListView log = info.findViewById(R.id.callLogList);
        assertEquals(2, log.getAdapter().getCount());
        // Calls are listed newest first and labelled by type: outgoing, then missed.
        assertEquals("已拨电话", ((TextView) log.getAdapter().getView(0, null, log).findViewById(R.id.call_type_text)).getText().toString());
        assertEquals("未接来电", ((TextView) log.getAdapter().getView(1, null, log).findViewById(R.id.call_type_text)).getText().toString());

        click(info, R.id.phone);
        Intent call = shadowOf(info).getNextStartedActivity();
        // The phone button starts a direct call to the unmasked number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        click(info, R.id.chat);
        assertEquals("13900000001", shadowOf(info).getNextStartedActivity().getStringExtra("userId"));
        click(info, R.id.delete_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Ending the friendship is confirmed through a dialog and toast; afterwards the delete row
        // is hidden.
        waitFor(() -> "好友解除成功".equals(toast()));
        assertEquals(View.GONE, info.findViewById(R.id.delete_layout).getVisibility());
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().isEmpty());

        // a colleague who is no friend, from the directory: a friend request can be made
        Intent other = new Intent(info, ContactInfoActivity.class);
        // Contact type 2 opens the details of a directory colleague who is not a friend.
        other.putExtra(ContactInfoActivity.KEY_CONTACT_TYPE, 2);
        other.putExtra(ContactInfoActivity.KEY_NAME, "王五");
        other.putExtra(ContactInfoActivity.KEY_NUMBER, "13900000002");
        ContactInfoActivity stranger = Robolectric.buildActivity(ContactInfoActivity.class, other).setup().get();
        View request = stranger.findViewById(R.id.search_reason_layout);
        // The request row appears only once the details have loaded and found no friendship.
        waitFor(() -> request.getVisibility() == View.VISIBLE);
        request.performClick();
        Intent reason = shadowOf(stranger).getNextStartedActivity();
        assertEquals(ContactSearchReasonActivity.class.getName(), reason.getComponent().getClassName());
        // The request screen receives the colleague's number as "tel_number".
        assertEquals("13900000002", reason.getStringExtra("tel_number"));
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    private static void returnResult(Activity from, Activity finished) {
        // A screen that did not finish fails here, before its result is handed back.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Taps the directory rows of these names. */
    private static void pick(ListView list, String... names) {
        for (String name : names) {
            // The index in directoryNames serves as the adapter position, which holds for contact
            // rows above the grid row; a name not listed gives -1 and fails on binding.
            int row = directoryNames(list).indexOf(name);
            list.getAdapter().getView(row, null, list).findViewById(R.id.conatact_layout).performClick();
        }
    }

    @Test
    public void newChatPicksColleaguesInTheDirectoryAndCreatesTheGroup() {
        colleague("13900000001", "李四");
        colleague("13900000002", "王五");
        colleague("13900000003", "赵六");
        admin.placeInDepartment(TEL, 1);
        GroupChatSelectOneActivity select = newChat(chatLogIn());
        click(select, R.id.company_contact);
        CompanyContactActivity picker = next(select, CompanyContactActivity.class);
        ListView list = picker.findViewById(R.id.repair_nform_list);
        // Three colleagues and the user make four directory names.
        waitFor(() -> directoryNames(list).size() == 4);
        pick(list, "李四", "王五", "赵六");
        assertEquals("已选择(3)", text(picker, R.id.selected_count));

        // the chosen are shown apart, where one is taken out again
        click(picker, R.id.selected_count);
        GroupChatSelectViewActivity chosen = next(picker, GroupChatSelectViewActivity.class);
        ListView chosenList = chosen.findViewById(R.id.list);
        assertEquals(3, chosenList.getAdapter().getCount());
        // Removes the third chosen colleague, the last picked.
        chosenList.getAdapter().getView(2, null, chosenList).findViewById(R.id.contact_remove).performClick();
        click(chosen, R.id.back_layout);
        returnResult(picker, chosen);
        // The picker's count follows the removal made on the chosen-list screen.
        assertEquals("已选择(2)", text(picker, R.id.selected_count));
        click(picker, R.id.btn_confirm);
        returnResult(select, picker);

        String[] chat = chatOpened(select).split(" ");
        // The chat type for a group, which the existing-group test expects as well.
        assertEquals("2", chat[0]);
        EMGroup group = EMServer.findGroup(chat[1]);
        // The group is named after the user and the two members left, each name followed by a
        // space.
        assertEquals("张工 李四 王五 ", group.getGroupName());
        // The creator comes first, then the picked colleagues in picking order.
        assertEquals(List.of(TEL, "13900000001", "13900000002"), group.getMembers());
        assertTrue(EMClient.getInstance().groupManager().getAllGroups().contains(group));
    }

    /** The row of the invitation log whose message came from this user or group. */
    private static View inviteRow(ListView list, String from) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matched on the item's sender; for group invitations this is the group id, so rows
            // are found by identity and not by position.
            if (from.equals(((InviteMessage) list.getAdapter().getItem(i)).getFrom())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Fails the test when no row matches, instead of returning null.
        throw new AssertionError("no invitation from " + from);
    }

    /** Lays the list out again at its size, as its next frame does. */
    private static void relayout(ListView list) {
        // Measuring exactly at the current size and laying out at the same bounds makes the
        // ListView rebind its children from the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void invitationsListFriendAndGroupRequestsAndAcceptingMakesThemReal() throws Exception {
        colleague("13900000001", "李四");
        colleague("13900000002", "王五");
        MainActivity main = chatLogIn();
        EMServer.requestFriend("13900000001", TEL, "李四,加个好友吧");
        // A group owned by the user, which the second colleague applies to join.
        EMGroup mine = EMServer.createGroup(TEL, "维修群", "", List.of("13900000001"), 0);
        EMServer.applyToJoinGroup(mine.getGroupId(), "13900000002", "我是王五");
        // The user is made a member on creation, so this invitation is already settled.
        EMGroup invited = EMServer.createGroup("13900000002", "安装群", "王五邀请您加入群聊", List.of(TEL), 0);

        // as the conversation list's notice row opens it
        InviteMsgLogActivity log = Robolectric.buildActivity(InviteMsgLogActivity.class,
                new Intent(main, InviteMsgLogActivity.class)).setup().get();
        ListView list = log.findViewById(R.id.list);
        // Three rows: the friend request, the join application and the group invitation.
        assertEquals(3, list.getAdapter().getCount());
        View friend = inviteRow(list, "13900000001");
        assertEquals("李四", ((TextView) friend.findViewById(R.id.name_v)).getText().toString());
        assertEquals("加个好友吧", ((TextView) friend.findViewById(R.id.message_v)).getText().toString());
        Button joined = inviteRow(list, invited.getGroupId()).findViewById(R.id.user_state_v);
        // The settled invitation shows the agreed label on a disabled button.
        assertFalse(joined.isEnabled());
        assertEquals("已同意", joined.getText().toString());

        Button accept = friend.findViewById(R.id.user_state_v);
        accept.performClick();
        Button apply = inviteRow(list, "13900000002").findViewById(R.id.user_state_v);
        apply.performClick();
        // Both answers go to the server; each button is disabled once its answer returns.
        waitFor(() -> !accept.isEnabled() && !apply.isEnabled());
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("13900000001"));
        assertTrue(EMServer.findGroup(mine.getGroupId()).getMembers().contains("13900000002"));
        // The accepted friend must also appear in HuanxinManager's in-memory contacts.
        waitFor(() -> HuanxinManager.getInstance().findContact("13900000001") != null);

        // three new requests on top; while the second is being accepted the user deletes the first, so its row shows the third
        EMGroup upkeep = EMServer.createGroup(TEL, "保养群", "", List.of(), 0);
        EMServer.applyToJoinGroup(upkeep.getGroupId(), "13900000001", "我是李四");
        EMServer.applyToJoinGroup(upkeep.getGroupId(), "13900000002", "我是王五");
        EMServer.requestFriend("13900000002", TEL, "王五,加个好友吧");
        ListView again = Robolectric.buildActivity(InviteMsgLogActivity.class,
                new Intent(main, InviteMsgLogActivity.class)).setup().get().findViewById(R.id.list);
        // Accepts the second row, which opens a progress dialog until the server answers.
        again.getChildAt(1).findViewById(R.id.user_state_v).performClick();
        ProgressDialog accepting = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Deletes the top row while the accept is still pending, so the rows shift up by one.
        again.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        relayout(again); // the list's next frame comes before the accept's answer
        waitFor(() -> !accepting.isShowing());
        // After the answer, the row the accept was started from holds a different request.
        relayout(again);
        Button other = again.getChildAt(1).findViewById(R.id.user_state_v);
        assertTrue(other.isEnabled());
        // That request is still pending: the accept's result must go to the request it answered,
        // not to the row position it was tapped at.
        assertEquals("同意", other.getText().toString());
        // The accepted request, now at the top, shows as agreed.
        assertEquals("已同意", ((Button) again.getChildAt(0).findViewById(R.id.user_state_v)).getText().toString());
    }

    /** The settings of a group, as the group chat's info button opens them. */
    private static GroupChatSettingActivity groupSettings(Activity from, String groupId) {
        // The settings screen reads the group to show from the "groupId" extra.
        return Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent(from, GroupChatSettingActivity.class).putExtra("groupId", groupId)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerRenamesAddsAndRemovesMembersAndDissolvesTheGroup() {
        colleague("13900000001", "李四");
        colleague("13900000002", "王五");
        colleague("13900000003", "赵六");
        admin.placeInDepartment(TEL, 1);
        MainActivity main = chatLogIn();
        EMGroup group = EMServer.createGroup(TEL, "维修群", "", List.of("13900000001", "13900000002"), 0);
        GroupChatSettingActivity settings = groupSettings(main, group.getGroupId());
        // Three members: the owner and the two colleagues.
        assertEquals("群成员(3)", text(settings, R.id.group_member_count_text));
        // The member heads load asynchronously and show each name's last character.
        waitFor(() -> "四".equals(text(settings, R.id.group_member_head2_name)));
        assertEquals("工", text(settings, R.id.group_member_head1_name));

        click(settings, R.id.group_namelayout);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.nameInput);
        name.setText("城东维修群");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> "成功修改群名".equals(toast()));
        assertEquals("城东维修群", text(settings, R.id.group_name_text));
        // The rename reaches the server, not just the screen.
        assertEquals("城东维修群", EMServer.findGroup(group.getGroupId()).getGroupName());

        // add a member: the picker marks who is in the group already
        click(settings, R.id.addmember_button);
        GroupChatSelectOneActivity select = next(settings, GroupChatSelectOneActivity.class);
        click(select, R.id.company_contact);
        CompanyContactActivity picker = next(select, CompanyContactActivity.class);
        ListView list = picker.findViewById(R.id.repair_nform_list);
        waitFor(() -> directoryNames(list).size() == 4);
        pick(list, "李四", "赵六");
        // The first colleague is already a member and is not counted, so two picks select only
        // one.
        assertEquals("已选择(1)", text(picker, R.id.selected_count));
        click(picker, R.id.btn_confirm);
        returnResult(select, picker);
        // The result passes through two screens: the picker's to the select screen, then the
        // select screen's to the settings.
        returnResult(settings, select);
        waitFor(() -> "成员添加成功".equals(toast()));
        // the group is reloaded from the server off the UI thread
        waitFor(() -> "群成员(4)".equals(text(settings, R.id.group_member_count_text)));
        assertTrue(EMServer.findGroup(group.getGroupId()).getMembers().contains("13900000003"));

        click(settings, R.id.delmember_button);
        GroupChatDecMemActivity remove = next(settings, GroupChatDecMemActivity.class);
        ListView members = remove.findViewById(R.id.lsit_recommend_member);
        // The removal list holds the members other than the owner: four minus one gives three.
        assertEquals(3, members.getAdapter().getCount());
        assertEquals("四", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.latter_text)).getText().toString());
        // the screen was left for a moment and shown again before the removal
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(remove);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(remove);
        View last = members.getAdapter().getView(2, null, members);
        // Removes the last listed member, the colleague added above.
        last.findViewById(R.id.contact_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> members.getAdapter().getCount() == 2);
        assertFalse(EMServer.findGroup(group.getGroupId()).getMembers().contains("13900000003"));
        click(remove, R.id.back_layout);
        returnResult(settings, remove);
        // Coming back from the removal screen, the settings count drops back to three.
        assertEquals("群成员(3)", text(settings, R.id.group_member_count_text));

        // The owner's quit button dissolves the group, so the server no longer has it.
        click(settings, R.id.group_quit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(settings::isFinishing);
        assertEquals("成功解散该群", toast());
        assertNull(EMServer.findGroup(group.getGroupId()));
    }

    @Test
    public void memberBlocksTheGroupClearsItsHistoryAndLeaves() {
        colleague("13900000001", "李四");
        MainActivity main = chatLogIn();
        // The colleague owns the group, so the logged-in user is a plain member.
        EMGroup group = EMServer.createGroup("13900000001", "维修群", "", List.of(TEL), 0);
        EMServer.receiveText("13900000001", group.getGroupId(), EMMessage.ChatType.GroupChat, "大家好");
        GroupChatSettingActivity settings = groupSettings(main, group.getGroupId());
        assertEquals("退出该群", ((Button) settings.findViewById(R.id.group_quit)).getText().toString());
        // A member gets the leave label and no member-removal button.
        assertEquals(View.GONE, settings.findViewById(R.id.delmember_button).getVisibility());

        SwitchView block = settings.findViewById(R.id.group_msg_cb);
        block.performClick();
        waitFor(block::isOpen);
        // A message received while the group is blocked is not stored: the conversation still
        // holds only the first.
        EMServer.receiveText("13900000001", group.getGroupId(), EMMessage.ChatType.GroupChat, "开会了");
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);
        assertEquals(1, conversation.getAllMsgCount());
        block.performClick();
        waitFor(() -> !block.isOpen());

        click(settings, R.id.clearHistory_textView);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Clearing the history takes effect without waiting: the count is zero right after
        // confirming.
        assertEquals(0, conversation.getAllMsgCount());

        click(settings, R.id.group_quit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(settings::isFinishing);
        assertEquals("成功退出该群", toast());
        // After leaving, the group still exists on the server without the user.
        assertFalse(EMServer.findGroup(group.getGroupId()).getMembers().contains(TEL));
    }

    /** The row the list shows at this position, laid out in the list. */
    private static View shown(ListView list, int position) {
        // A fixed 480 × 2000 layout makes the list create its rows as real children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Children are numbered from the first visible position, so the list position is shifted
        // to a child index.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void groupMembersAreListedAndTheOwnerMarksAndUnmarksAnExpert() {
        colleague("13900000001", "李四");
        colleague("13900000002", "王五");
        MainActivity main = chatLogIn();
        EMGroup group = EMServer.createGroup(TEL, "维修群", "", List.of("13900000001", "13900000002"), 0);
        GroupChatSettingActivity settings = groupSettings(main, group.getGroupId());
        click(settings, R.id.group_memberlayout);
        GroupChatMemberActivity members = next(settings, GroupChatMemberActivity.class);
        ListView list = members.findViewById(R.id.lv_contact);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The header row names the logged-in user, ahead of the three listed members.
        assertEquals("张工", text(members, R.id.tv_item_name));
        View lisi = shown(list, 1);
        assertEquals("李四", ((TextView) lisi.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, lisi.findViewById(R.id.profession_image).getVisibility());

        lisi.performLongClick();
        // A long-press on a member offers the expert mark, confirmed through a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "设置专家身份成功".equals(toast()));
        assertTrue(admin.isExpert(group.getGroupId(), "13900000001"));
        // The row must be laid out again to show the new expert icon.
        assertEquals(View.VISIBLE, shown(list, 1).findViewById(R.id.profession_image).getVisibility());

        shown(list, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "取消专家身份成功".equals(toast()));
        assertFalse(admin.isExpert(group.getGroupId(), "13900000001"));

        // a member who is no friend opens with the directory's details
        list.getAdapter().getView(2, null, list).performClick();
        ContactSearchInfoActivity info = next(members, ContactSearchInfoActivity.class);
        assertEquals("王五", text(info, R.id.title_name));
    }

    /** The new-chat screen, as the message screen's menu opens it. */
    private static GroupChatSelectOneActivity newChat(Activity from) {
        return Robolectric.buildActivity(GroupChatSelectOneActivity.class,
                new Intent(from, GroupChatSelectOneActivity.class)).setup().get();
    }

    /** The chat the screen opened: its chat type and id. */
    private static String chatOpened(Activity from) {
        // The one-element array lets the polling lambda keep the intent it found.
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // Returns the chat type and the chat id joined by a space, for the callers to split.
        return chat[0].getIntExtra("chatType", 0) + " " + chat[0].getStringExtra("userId");
    }

    @Test
    public void newChatPicksFriendsForAGroupOrOpensAnExistingGroup() {
        colleague("13900000001", "李四");
        colleague("13900000002", "王五");
        EMServer.makeFriends(TEL, "13900000001");
        EMServer.makeFriends(TEL, "13900000002");
        MainActivity main = chatLogIn();
        // An existing group owned by the first colleague, with the user as member.
        EMGroup existing = EMServer.createGroup("13900000001", "安装群", "", List.of(TEL), 0);

        GroupChatSelectOneActivity select = newChat(main);
        // The second choice opens the friends picker for a new group.
        click(select, R.id.selected_type_2);
        GroupChatSelectTwoActivity two = next(select, GroupChatSelectTwoActivity.class);
        ListView friends = two.findViewById(R.id.group_select_list);
        waitFor(() -> friends.getAdapter().getCount() == 2);
        friends.getAdapter().getView(0, null, friends).performClick();
        friends.getAdapter().getView(1, null, friends).performClick();
        assertEquals("已选择(2)", text(two, R.id.myselected_head_view));
        click(two, R.id.group_complete);
        returnResult(select, two);
        String[] chat = chatOpened(select).split(" ");
        assertEquals("2", chat[0]);
        // The new group lists the user first, then the picked friends in picking order.
        assertEquals(List.of(TEL, "13900000001", "13900000002"), EMServer.findGroup(chat[1]).getMembers());

        GroupChatSelectOneActivity again = newChat(main);
        click(again, R.id.group_chat_list);
        ChatGroupListActivity groups = next(again, ChatGroupListActivity.class);
        ListView list = groups.findViewById(R.id.fragement_contact_group_listview);
        // Two groups: the existing one and the one just created.
        waitFor(() -> list.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("安装群".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                // Only the existing group's row is tapped, found by its name rather than by
                // position.
                row.performClick();
            }
        }
        returnResult(again, groups);
        // Choosing an existing group opens its chat directly instead of creating one.
        assertEquals("2 " + existing.getGroupId(), chatOpened(again));
    }
}
