/*
 * Checks the profile tab of the main screen and the screens it leads to, each test logging in
 * through Screens against a freshly reset BackendServer. Buttons are tapped on the main screen and
 * the started intent is read back from Robolectric's record; screens that must run are built from
 * that intent by Screens.next. Edits on the personal page go to the server. The test proves they
 * were stored by letting the token refresh fetch the login reply again and then reopening the
 * page. The avatar and points-mall tests answer the camera, the crop screen and the WebView by
 * hand, since Robolectric runs none of them by itself.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.mountSdCard;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.pick;
import static com.meltelin.douhui.Screens.type;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendServer;
import standin.ProfileApi;

/** The profile tab: its buttons, the personal page and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Reset and seeded by Screens.backend before each test; read here for the seeded account's
     * user id and used to grant reward points.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }



    /**
     * Taps the button and returns the class name of the activity it started.
     * getNextStartedActivity takes that intent off the record, so calls in a row each see only
     * their own tap.
     */
    private static String started(Activity from, int button) {
        click(from, button);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileButtonsOpenTheirScreens() {
        MainActivity main = logIn();
        assertEquals(AboutActivity.class.getName(), started(main, R.id.btnAbout));
        assertEquals(SettingActivity.class.getName(), started(main, R.id.btnSetting));
        assertEquals(MyHomePageActivity.class.getName(), started(main, R.id.btnMyHomePage));
        // Tapping the name opens the same home page as its button.
        assertEquals(MyHomePageActivity.class.getName(), started(main, R.id.txtvName));
        assertEquals(CircleListActivity.class.getName(), started(main, R.id.btnCircle));
        assertEquals(CoursewareDownloadActivity.class.getName(), started(main, R.id.btnFiles));
        assertEquals(SignCalendarActivity.class.getName(), started(main, R.id.btnMyCalendar));
        assertEquals(MyGrowActivity.class.getName(), started(main, R.id.btnMyGrow));
        // Both topic buttons open TopicListActivity; what tells the two lists apart isn't checked
        // here.
        assertEquals(TopicListActivity.class.getName(), started(main, R.id.btnMyTopic));
        assertEquals(TopicListActivity.class.getName(), started(main, R.id.btnMyFavoriteTopic));
        assertEquals(MyCertificateActivity.class.getName(), started(main, R.id.btnCertificate));
        assertEquals(MyselfStudyActivity.class.getName(), started(main, R.id.btnMyselfStudy));
        click(main, R.id.btnPointMall);
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), mall.getComponent().getClassName());
        // The mall link ends with the seeded account's user id as its last query parameter.
        assertTrue(mall.getStringExtra("extra_url").endsWith("userId=" + backend.getUser(TEL).userId));
    }


    @Test
    public void personalPageEditsAreSavedAndShownAfterReopening() {
        // Points are granted on the server before login, so the home page shows them on its first
        // load.
        backend.area(ProfileApi.class).addRewardPoints(TEL, 120);
        MainActivity main = logIn();
        click(main, R.id.btnMyHomePage);
        MyHomePageActivity home = next(main, MyHomePageActivity.class);
        TextView points = home.findViewById(R.id.reward_points);
        // Points arrive from the network after the page opens, hence the wait.
        waitFor(() -> "120".equals(points.getText().toString()));

        click(home, R.id.modify_signature);
        CommEditActivity edit = next(home, CommEditActivity.class);
        type(edit, R.id.edt_activity_comm_edit_content, "服务至上");
        click(edit, R.id.btn_done);
        // The edit screen's result is delivered by hand; the home page then saves the signature on
        // the server and toasts on success.
        shadowOf(home).receiveResult(shadowOf(home).peekNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "修改信息成功".equals(toast()));

        // Counts toasts from here, so the three edits that follow can be awaited together.
        int toasts = ShadowToast.shownToastCount();
        click(home, R.id.modify_sex);
        // pick chooses wheel entries by their text and confirms; the birthday uses three wheels,
        // for year, month and day.
        pick("女");
        click(home, R.id.modify_birthday);
        pick("1990", "3", "7");
        click(home, R.id.modify_tel_public);
        pick("公开");
        // Each edit is saved on the server before the screen closes.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 3);
        click(home, R.id.back_layout);
        assertTrue(home.isFinishing());
        // The token refresh stores the login reply again; the profile comes back in it.
        String token = main.app.getLoginAccessToken();
        // Moves the clock on 6600 seconds, enough for the app's scheduled token refresh to run;
        // waitFor then lets its network reply arrive and change the stored token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6600));
        waitFor(() -> !token.equals(main.app.getLoginAccessToken()));

        click(main, R.id.btnMyHomePage);
        MyHomePageActivity again = next(main, MyHomePageActivity.class);
        // The reopened page shows values from the refreshed login reply: the month and day come
        // back zero-padded, and the phone-visibility text has a leading space.
        assertEquals("服务至上", ((TextView) again.findViewById(R.id.signature)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.sex)).getText().toString());
        assertEquals("1990-03-07", ((TextView) again.findViewById(R.id.birthday)).getText().toString());
        assertEquals(" 公开", ((TextView) again.findViewById(R.id.tel_public)).getText().toString());
    }
    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndShown() throws Exception {
        mountSdCard();
        MainActivity main = logIn();
        click(main, R.id.layoutHead);
        // The head tap opens a bottom menu whose first entry starts the camera; takePhoto writes a
        // 400 by 300 JPEG to the file the app asked for and returns RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_menu_1).performClick();
        Screens.takePhoto(main);

        // The app then asks for cropping; the crop screen is built from that intent and confirmed,
        // which uploads the image before the screen finishes.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, crop.intent).setup().get();
        click(cut, R.id.confirm_txt);
        waitFor(cut::isFinishing);
        assertEquals("头像上传成功", toast());
        // Handing the crop result to the main screen lets it load the new avatar.
        shadowOf(main).receiveResult(crop.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());

        // The uploaded image's URL is stored on the local LoginUser record and points at the media
        // host.
        String url = BaseBean.findFirst(LoginUser.class).getUserAvaterPath();
        assertTrue(url.startsWith("http://media.example:13809/"));
        ImageView avatar = main.findViewById(R.id.imgvAvatar);
        waitFor(() -> avatar.getDrawable() != null);
        // The name's letter stays beneath the image, showing only where no image loads.
        ViewGroup head = main.findViewById(R.id.layoutHead);
        assertTrue(head.indexOfChild(avatar) > head.indexOfChild(main.findViewById(R.id.txtvAvatarPlaceHolder)));
    }

    @Test
    public void pointsMallOpensInTheWebPageScreenWhoseBackGoesThroughItsPages() {
        MainActivity main = logIn();
        click(main, R.id.btnPointMall);
        CommWebViewActivity web = next(main, CommWebViewActivity.class);
        TextView title = web.findViewById(R.id.title_name);
        assertEquals("积分商城", title.getText().toString());
        // The WebView is added in code as the first child of a frame, so it is reached through the
        // helper in SettingAboutTest.
        WebView page = SettingAboutTest.webView(web);
        assertEquals("http://points.example:13809/RewarePointsShop/index.html#/?userId=" + backend.getUser(TEL).userId,
                shadowOf(page).getLastLoadedUrl());

        // The WebView keeps the pages it showed; a tapped link goes through the app's client.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // The app's client loads the tapped link in the same WebView. The shadow keeps no history
        // by itself, so each page is pushed by hand.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://points.example:13809/RewarePointsShop/goods.html");
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // The page's title replaces the screen's title.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "商品详情");
        assertEquals("http://points.example:13809/RewarePointsShop/goods.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("商品详情", title.getText().toString());
        // With a page to go back to, the first back calls goBack once and leaves the screen open;
        // the second back finishes it.
        click(web, R.id.back_layout);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        click(web, R.id.back_layout);
        assertTrue(web.isFinishing());
    }
}
