/*
 * These Robolectric tests drive the app's course screens end to end against the backend returned
 * by Screens.backend(), seeded in setUp with one top category, its two child categories and three
 * coursewares (media, H5 and PDF). Each test logs in through the Screens helpers, moves between
 * screens by clicking views and taking the started activity with next, and polls with waitFor
 * until the screens' asynchronous loads reach their adapters. It then checks rows, toasts, started
 * intents and what the backend recorded. The field main is set only by openCourseware, so tests
 * that go back to the home screen afterwards must open a courseware first.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.barteksc.pdfviewer.PDFView;
import com.meltelin.douhui.download.DownLoadService;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.view.YellowStartImage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.BackendServer;
import standin.ContactApi;
import standin.CourseApi;
import standin.ExamApi;
import standin.ProfileApi;

/** Courses and coursewares: shelter, library, lists, my courses, course and courseware detail, share, download, search. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * Fresh for each test, because setUp takes it again from Screens.backend() before every test.
     */
    private BackendServer backend;
    /**
     * Seeds categories, coursewares, shelves, courses and enrolments, and is read back to check
     * recommendations.
     */
    private CourseApi admin;
    /**
     * Home screen left behind by openCourseware; openModule keeps its own local of the same name
     * and leaves this field untouched.
     */
    private MainActivity main;

    /**
     * cw1 and cw3 sit under category 11 and cw2 under 12, both children of 1, so category 1 shows
     * two subcategories and 热水器 holds two coursewares.
     */
    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        admin = backend.area(CourseApi.class);
        admin.addType("1", "厨房电器", null);
        admin.addType("11", "热水器", "1");
        admin.addType("12", "燃气灶", "1");
        admin.addCourseware("cw1", "燃气热水器安装", Courseware.TYPE_Media, "11", "http://media.example:13809/cw/install.mp4");
        admin.addCourseware("cw2", "燃气灶维修", Courseware.TYPE_H5, "12", "http://www.example.com/stove.html");
        admin.addCourseware("cw3", "热水器保养手册", Courseware.TYPE_PDF, "11", "http://media.example:13809/cw/care.pdf");
    }

    /**
     * Fails with a ClassCastException if the id is not an AdapterView, so callers that may poll
     * before an adapter is set check getAdapter() != null first.
     */
    private static int count(Activity activity, int id) {
        return ((AdapterView<?>) activity.findViewById(id)).getAdapter().getCount();
    }

    /** The view of one row of a list or grid, made by its adapter as the list would. */
    private static View row(AdapterView<?> list, int position) {
        // Passing null as the recycled view makes the adapter build a new row on each call, so two
        // calls give two distinct views.
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // Position is passed as both position and id, so any listener that reads the id sees the
        // row index.
        list.performItemClick(row(list, position), position, position);
    }

    /** Opens a module of the home tab's grid as a user taps it. */
    private <T extends Activity> T openModule(String systemName, Class<T> screen) {
        // The module must exist before logIn, because the home grid loads its modules when the
        // home screen opens.
        backend.addModule(systemName, 1, systemName, null);
        MainActivity main = logIn();
        // Lets the home screen's delayed work run before polling the grid for its single module.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> count(main, R.id.jobGrid) == 1);
        AdapterView<?> grid = main.findViewById(R.id.jobGrid);
        // Clicks the row view itself, not performItemClick, so the tap reaches a listener set on
        // the row.
        row(grid, 0).performClick();
        return next(main, screen);
    }

    /** Scrolls a list to its last row and lets it come to rest, as a user's fling does. */
    private static void scrollToEnd(AbsListView list) throws Exception {
        // Selecting the last row is only the jump; setSelection does not report a scroll state, so
        // nothing pages in yet.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Lets the list lay out at its new position before the idle state is reported.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads AbsListView's private scroll listener by reflection, because the screen's paging
        // logic is reached only through onScrollStateChanged.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * cw1 is under 热水器 and cw2 under 燃气灶, so both shelved items appear in the shelf grid.
     */
    @Test
    public void shelterShowsMyCoursewaresAndLoadsItsCategoriesWhenShown() {
        admin.addToShelf(TEL, "cw1");
        admin.addToShelf(TEL, "cw2");
        MainActivity main = logIn();
        click(main, R.id.imgvCourseShelter);
        CourseShelterActivity shelter = next(main, CourseShelterActivity.class);
        waitFor(() -> count(shelter, R.id.gv_my_courseware) == 2);

        // Switching to the group tab loads the category list only when it is shown, so the test
        // waits for its nested grid.
        click(shelter, R.id.rl_group);
        ListView types = shelter.findViewById(R.id.swipe_target);
        waitFor(() -> ((AdapterView<?>) row(types, 0).findViewById(R.id.expand_gridView)).getAdapter().getCount() == 2);
        AdapterView<?> categories = row(types, 0).findViewById(R.id.expand_gridView);
        assertEquals("热水器", ((TextView) row(categories, 0).findViewById(R.id.tv_name)).getText().toString());
        // 热水器 holds cw1 and cw3, but only cw1 is on the shelf, and the list opened from the
        // shelter is expected to show that one.
        clickItem(categories, 0);
        CourseGroupbyListActivity list = next(shelter, CourseGroupbyListActivity.class);
        waitFor(() -> count(list, R.id.generic_grid_view) == 1);
    }

    @Test
    public void libraryShowsRecommendationsAndCategoriesAndMoreOpensTheList() {
        // Adds cw4 to cw6 so the recommendation below can name six coursewares.
        for (int i = 4; i <= 6; i++) {
            admin.addCourseware("cw" + i, "燃气灶课件" + i, Courseware.TYPE_H5, "12", "http://www.example.com/" + i + ".html");
        }
        // All six coursewares go into one recommendation, so the recommend list has one row whose
        // nested grid shows six.
        admin.addRecommend("r1", "本月推荐", 1, "cw1", "cw2", "cw3", "cw4", "cw5", "cw6");
        CourseLibraryActivity library = openModule("courselibrary", CourseLibraryActivity.class);
        assertEquals("课程库", ((TextView) library.findViewById(R.id.title_name)).getText().toString());
        ListView recommends = library.findViewById(R.id.studyList);
        waitFor(() -> recommends.getAdapter() != null && recommends.getAdapter().getCount() == 1);
        assertEquals(6, ((AdapterView<?>) row(recommends, 0).findViewById(R.id.recommend_gridView)).getAdapter().getCount());

        click(library, R.id.profile_tab_unselected_layout);
        ListView types = library.findViewById(R.id.swipe_target);
        // Only category 1 is top level, so the types list has one row, 厨房电器, whose grid holds its
        // two children.
        waitFor(() -> types.getAdapter().getCount() == 1);
        assertEquals("厨房电器", ((TextView) row(types, 0).findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, ((AdapterView<?>) row(types, 0).findViewById(R.id.expand_gridView)).getAdapter().getCount());

        // The more link in the recommendation row opens the full list, which shows all six.
        row(recommends, 0).findViewById(R.id.more_text).performClick();
        CourseGroupbyListActivity more = next(library, CourseGroupbyListActivity.class);
        waitFor(() -> count(more, R.id.generic_grid_view) == 6);
    }

    @Test
    public void categoryListPagesInOnScrollAndKeepsTheChosenLayout() throws Exception {
        // Adds cw4 to cw21, which with cw2 puts 19 coursewares under 燃气灶.
        for (int i = 4; i <= 21; i++) {
            admin.addCourseware("cw" + i, "燃气灶课件" + i, Courseware.TYPE_H5, "12", "http://www.example.com/" + i + ".html");
        }
        CourseLibraryActivity library = openModule("courselibrary", CourseLibraryActivity.class);
        click(library, R.id.profile_tab_unselected_layout);
        ListView types = library.findViewById(R.id.swipe_target);
        waitFor(() -> types.getAdapter().getCount() == 1);
        // Position 1 of the nested grid is 燃气灶, the second child added in setUp.
        clickItem((AdapterView<?>) row(types, 0).findViewById(R.id.expand_gridView), 1);
        CourseGroupbyListActivity list = next(library, CourseGroupbyListActivity.class);
        assertEquals("燃气灶", ((TextView) list.findViewById(R.id.second_type)).getText().toString());
        // The first load shows 18 of the 19; reaching the end of the grid is what brings in the
        // last one.
        waitFor(() -> count(list, R.id.generic_grid_view) == 18);
        scrollToEnd(list.findViewById(R.id.generic_grid_view));
        waitFor(() -> count(list, R.id.generic_grid_view) == 19);

        // The right button swaps the grid for the list layout, hiding the swipe grid, and the list
        // keeps all 19 rows already loaded.
        click(list, R.id.right_image_button);
        assertEquals(View.GONE, list.findViewById(R.id.generic_swipe_layout).getVisibility());
        assertEquals(19, count(list, R.id.generic_list_view));
        // Rebuilding from the same intent checks that the chosen layout outlives the screen: it
        // opens straight in list layout and loads only the first 18 again.
        CourseGroupbyListActivity again = Robolectric.buildActivity(CourseGroupbyListActivity.class, list.getIntent()).setup().get();
        waitFor(() -> again.findViewById(R.id.generic_list_view) != null && count(again, R.id.generic_list_view) == 18);
        assertEquals(View.GONE, again.findViewById(R.id.generic_swipe_layout).getVisibility());
    }

    @Test
    public void myCoursesListsCoursesInProgressAndFinished() {
        // Course 3 gets no enrolment, so it must appear in neither tab.
        admin.addCourse(1, "热水器安装入门", "李工", "会装热水器", "cw1", "cw3");
        admin.addCourse(2, "燃气灶维修", "王工", "会修燃气灶", "cw2");
        admin.addCourse(3, "未报名的课程", "王工", "", "cw2");
        // Enrolled with false, course 1 is expected in the in-progress tab; course 2, enrolled
        // with true and 90, in the finished tab.
        admin.enrol(TEL, 1, false, 0);
        admin.enrol(TEL, 2, true, 90);
        CourseListActivity courses = openModule("mycourse", CourseListActivity.class);
        waitFor(() -> ((AdapterView<?>) courses.ingFragment.getView().findViewById(R.id.gv_my_courseware)).getAdapter().getCount() == 1);
        click(courses, R.id.profile_tab_unselected_layout);
        AdapterView<?> ended = courses.endedFragment.getView().findViewById(R.id.gv_my_courseware);
        waitFor(() -> ended.getAdapter().getCount() == 1);
        assertEquals("燃气灶维修", ((TextView) row(ended, 0).findViewById(R.id.title_text)).getText().toString());
    }

    /** Writes a comment with a score on the comment screen the activity opened, and hands the result back. */
    private static void publishComment(Activity from, String text, int stars) {
        // Expects the opener to have just started the publish screen; next takes that started
        // activity.
        CommentPublishActivity publish = next(from, CommentPublishActivity.class);
        YellowStartImage rating = publish.findViewById(R.id.rat_rating);
        // Taps at stars fifths of the bar's width: for 4 stars on a 200-pixel bar, x is 200 * 4 /
        // 5 = 160. The bar must already be measured, or x is 0.
        float x = rating.getMeasuredWidth() * stars / 5f;
        // Only ACTION_DOWN is sent; the star mark checked later shows that a single down sets the
        // score.
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        Screens.type(publish, R.id.edt_activity_comm_edit_content, text);
        click(publish, R.id.btn_done);
        // The opener started the publish screen for a result, and Robolectric delivers it only
        // when asked. This passes the publish screen's result code and intent back, matched to the
        // intent the opener started, so the opener reloads its comments.
        shadowOf(from).receiveResult(shadowOf(from).peekNextStartedActivityForResult().intent,
                shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
    }

    /** Taps an entry of the bottom menu that is showing. */
    private static void menu(int id) {
        // Acts on whichever dialog was shown last, so the menu must have been opened just before.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Course 1 bundles cw1 and cw3 and the user is enrolled as in progress, so it is the single
     * row in the in-progress tab.
     */
    private CourseDetailActivity openCourse() {
        admin.addCourse(1, "热水器安装入门", "李工", "会装热水器", "cw1", "cw3");
        admin.enrol(TEL, 1, false, 0);
        CourseListActivity courses = openModule("mycourse", CourseListActivity.class);
        AdapterView<?> grid = courses.ingFragment.getView().findViewById(R.id.gv_my_courseware);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        clickItem(grid, 0);
        CourseDetailActivity detail = next(courses, CourseDetailActivity.class);
        // Lets the detail screen's delayed loads start before the caller polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    @Test
    public void courseDetailShowsOverviewCommentsAndRoster() {
        // A second user finished course 1 with 95, so the roster holds two people, and 赵工 is
        // expected first.
        backend.addUser("13900000000", "123456", "赵工", "城西服务网点");
        admin.enrol("13900000000", 1, true, 95);
        CourseDetailActivity detail = openCourse();
        // cw1 and cw3 are the course's two coursewares.
        waitFor(() -> count(detail, R.id.coursewareGrid) == 2);
        assertEquals("热水器安装入门", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
        assertEquals("组织者:李工", ((TextView) detail.findViewById(R.id.speakerText)).getText().toString());

        // The head view opens the bottom menu whose comment entry starts the publish screen.
        click(detail, R.id.metaHeadView);
        menu(R.id.comment_written);
        publishComment(detail, "讲得很清楚", 4);
        waitFor(() -> count(detail, R.id.commentList) == 1);
        AdapterView<?> comments = detail.findViewById(R.id.commentList);
        assertEquals("讲得很清楚", ((TextView) row(comments, 0).findViewById(R.id.content_text)).getText().toString());
        // Four stars tapped in publishComment come back as a star mark of exactly 4.
        assertEquals(4f, ((YellowStartImage) row(comments, 0).findViewById(R.id.star_view)).getStarMark(), 0f);

        click(detail, R.id.profile_tab_selected);
        assertTrue(detail.findViewById(R.id.profile_tab_selected).isSelected());
        ListView roster = detail.findViewById(R.id.studyList);
        waitFor(() -> roster.getAdapter().getCount() == 2);
        assertEquals("赵工", ((TextView) row(roster, 0).findViewById(R.id.tv_name)).getText().toString());

        // opened without a course id the screen stays empty, and it still saves its state when it goes to the background
        Robolectric.buildActivity(CourseDetailActivity.class, new Intent()).setup().pause().saveInstanceState(new Bundle());
    }

    @Test
    public void theCoursesPaperOpensWithItsTimeAndMarks() {
        // The paper lasts 45 minutes with a pass mark of 60, and its single question is worth 100,
        // which becomes the total score shown.
        int paper = backend.area(ExamApi.class).addPaper("热水器安装考试", "2020-01-01 08:00:00", "2099-12-31 18:00:00", 45, 60, 2,
                false, ExamApi.question(13, "安装前须检查气源", "1", 100));
        admin.addCoursePaper(1, paper);
        CourseDetailActivity detail = openCourse();
        click(detail, R.id.enrollButton);
        // One-element array so the lambda can keep the intent; getNextStartedActivity removes each
        // intent it returns, so it must be kept the first time it is found.
        Intent[] exam = new Intent[1];
        waitFor(() -> (exam[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ExamDetailActivity.class.getName(), exam[0].getComponent().getClassName());
        // The paper id travels in extra_pager_id; 0 is the default when the extra is absent.
        assertEquals(paper, exam[0].getIntExtra("extra_pager_id", 0));
        ExamDetailActivity shown = Robolectric.buildActivity(ExamDetailActivity.class, exam[0]).setup().get();
        // Only the end date of the paper's time window is shown, without its time of day.
        assertEquals("45分钟", text(shown, R.id.exam_last_time_view));
        assertEquals("100分", text(shown, R.id.exam_total_score_view));
        assertEquals("60分", text(shown, R.id.exam_pass_score_view));
        assertEquals("2099-12-31", text(shown, R.id.exam_time_end_view));
    }

    /** Logs in, opens my shelf from the home tab and taps the courseware there; returns its detail screen. */
    private ActivityController<CourseWareDetailActivity> openCourseware(String id) {
        // The courseware goes on the shelf first, so the shelf grid has exactly one row to tap.
        admin.addToShelf(TEL, id);
        main = logIn();
        click(main, R.id.imgvCourseShelter);
        CourseShelterActivity shelter = next(main, CourseShelterActivity.class);
        AdapterView<?> grid = shelter.findViewById(R.id.gv_my_courseware);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        clickItem(grid, 0);
        // The detail screen is built from the started intent rather than through next, so the
        // returned controller can drive its lifecycle to destroy.
        Intent intent = shadowOf(shelter).getNextStartedActivity();
        assertEquals(CourseWareDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CourseWareDetailActivity> controller = Robolectric.buildActivity(CourseWareDetailActivity.class, intent).setup();
        // After a second the latest dialog is the detail screen's loading dialog; waiting for it
        // to close means the detail has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return controller;
    }

    /**
     * Text of a TextView by id; fails with a ClassCastException if the id is another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Confirms the two-button dialog that is showing (the mobile-data question). */
    private static void confirm() {
        // Used after starting play, starting a download and asking to delete a download, always on
        // the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void coursewareInfoTabShowsTheDetailMovesItOffAndOnMyShelfAndTakesAComment() {
        // cw1 is on the shelf, so the info tab opens selected and the shelf toggle shows it as
        // mine.
        CourseWareDetailActivity detail = openCourseware("cw1").get();
        assertEquals("燃气热水器安装", text(detail, R.id.titleText));
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.tab_pager)).getCurrentItem());
        assertTrue(detail.findViewById(R.id.tv_group).isSelected());
        assertTrue(detail.findViewById(R.id.myCourseText).isSelected());

        // Taking the courseware off the shelf turns the add button on; tapping that puts it back
        // and the shelf toggle reads as mine again.
        click(detail, R.id.myCourseLayout);
        waitFor(() -> "课件下架成功".equals(Screens.toast()));
        assertTrue(detail.findViewById(R.id.addButton).isSelected());
        click(detail, R.id.addButton);
        waitFor(() -> "课件上架成功".equals(Screens.toast()));
        assertTrue(detail.findViewById(R.id.myCourseText).isSelected());

        click(detail, R.id.rl_search);
        menu(R.id.rl_comment);
        publishComment(detail, "很实用", 5);
        waitFor(() -> count(detail, R.id.commentListView) == 1);
        // One five-star comment makes the average 5 and the count 1.
        assertEquals("5分", text(detail, R.id.scoreText));
        assertEquals("1人评价", text(detail, R.id.commentCountText));

        // The content tab is page 1 of the pager.
        click(detail, R.id.tv_all);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.tab_pager)).getCurrentItem());
        assertTrue(detail.findViewById(R.id.tv_all).isSelected());
    }

    @Test
    public void coursewareIsRecommendedToColleaguesPickedInTheDirectory() {
        BackendServer.User colleague = backend.addUser("13900000000", "123456", "赵工", "城东服务网点");
        ContactApi directoryAdmin = backend.area(ContactApi.class);
        // Both users sit in department 1, so the directory of my department lists two people.
        directoryAdmin.addDepartment(1, "城东服务网点", 0);
        directoryAdmin.placeInDepartment(TEL, 1);
        directoryAdmin.placeInDepartment(colleague.tel, 1);
        CourseWareDetailActivity detail = openCourseware("cw1").get();
        click(detail, R.id.rl_search);
        menu(R.id.rl_company);
        CompanyContactActivity picker = next(detail, CompanyContactActivity.class);
        assertEquals("推荐给同事", text(picker, R.id.title_name));
        ListView directory = picker.findViewById(R.id.repair_nform_list);
        waitFor(() -> directory.getAdapter() != null && directory.getAdapter().getCount() > 1);
        // my department lists me, then the colleague
        View colleagueRow = row(directory, 1);
        assertEquals("赵工", ((TextView) colleagueRow.findViewById(R.id.name_edit)).getText().toString());
        // Ticks the colleague; confirm sends the recommendation and closes the picker.
        colleagueRow.findViewById(R.id.conatact_layout).performClick();
        click(picker, R.id.btn_confirm);
        waitFor(picker::isFinishing);
        assertEquals("课件推荐成功", Screens.toast());
        // The backend records the recommendation by the colleague's user id, as a string.
        assertEquals(Collections.singletonList(String.valueOf(colleague.userId)), admin.recommendedTo("cw1"));
    }

    @Test
    public void videoPlaysOnTheContentTabAndItsTimeIsReportedAndShownBack() {
        ActivityController<CourseWareDetailActivity> controller = openCourseware("cw1");
        CourseWareDetailActivity detail = controller.get();
        click(detail, R.id.tv_all);
        // Playback asks a confirmation first; play starts only after it.
        confirm();
        VideoView video = detail.findViewById(R.id.videoView);
        ShadowVideoView player = shadowOf(video);
        assertEquals("http://media.example:13809/cw/install.mp4", player.getVideoURIString());
        // The screen holds a wake lock while the video plays.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        player.setDuration(60000);
        // Sets a one-minute duration and signals prepared, which starts the screen's timing; 5
        // seconds idle then counts as 5 seconds studied.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Destroying the screen releases the wake lock and sends the read report.
        controller.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The read report goes out on its own as the screen closes; what comes next asks after it has landed.
        waitFor(() -> backend.lastSent("ReportCoursewareReadDuration") != null);
        // A new home screen reads the latest courseware from the backend, and its row shows the 5
        // seconds reported.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> latest = home.findViewById(R.id.coursewareGrid);
        waitFor(() -> latest.getAdapter().getCount() == 1
                && "已学习5秒".equals(((TextView) row(latest, 0).findViewById(R.id.description_text)).getText().toString()));
    }

    @Test
    public void webPageOpensOnTheContentTabAndItsReadTimeIsShownInTheInfoTab() {
        ActivityController<CourseWareDetailActivity> controller = openCourseware("cw2");
        CourseWareDetailActivity detail = controller.get();
        click(detail, R.id.tv_all);
        // The web view is found among the siblings of the PDF view, not by id.
        WebView web = findWebView((ViewGroup) detail.findViewById(R.id.pdf_view).getParent());
        assertEquals("http://www.example.com/stove.html", shadowOf(web).getLastLoadedUrl());
        // Progress 100 marks the page as loaded; the 3 seconds idle after it are what the report
        // carries.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
        waitFor(() -> backend.lastSent("ReportCoursewareReadDuration") != null);

        // A new detail screen for the same courseware reads back the reported 3 seconds in its
        // info tab.
        CourseWareDetailActivity again = Robolectric.buildActivity(CourseWareDetailActivity.class, detail.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "我已阅读:3秒".equals(text(again, R.id.myReadDuration)));
    }

    @Test
    public void aCoursewareReadAndCommentedCountsInMyGrowthAndMonthlyStudy() {
        // cw2 is the H5 page, so the content tab holds a web view.
        ActivityController<CourseWareDetailActivity> controller = openCourseware("cw2");
        CourseWareDetailActivity detail = controller.get();
        click(detail, R.id.rl_search);
        menu(R.id.rl_comment);
        publishComment(detail, "很实用", 5);
        waitFor(() -> count(detail, R.id.commentListView) == 1);
        click(detail, R.id.tv_all);
        WebView web = findWebView((ViewGroup) detail.findViewById(R.id.pdf_view).getParent());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // Six minutes of reading is 6 / 60 = 0.1 hours, the figure checked on the monthly study
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        controller.pause().stop().destroy();
        waitFor(() -> backend.lastSent("ReportCoursewareReadDuration") != null);

        // main is the home screen left by openCourseware.
        click(main, R.id.btnMyGrow);
        MyGrowActivity grow = next(main, MyGrowActivity.class);
        // The first child of each growth block holds its count: one courseware learned and one
        // comment.
        waitFor(() -> "1".equals(((TextView) ((ViewGroup) grow.findViewById(R.id.grow_learn)).getChildAt(0)).getText().toString()));
        assertEquals("1", ((TextView) ((ViewGroup) grow.findViewById(R.id.grow_comment)).getChildAt(0)).getText().toString());
        click(main, R.id.btnMyselfStudy);
        MyselfStudyActivity study = next(main, MyselfStudyActivity.class);
        waitFor(() -> "学习时长：0.1小时".equals(text(study, R.id.total_time)));
    }

    /**
     * Looks only at direct children and returns the first web view.
     */
    private static WebView findWebView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof WebView) {
                return (WebView) parent.getChildAt(i);
            }
        }
        // Fails the test when the parent holds no web view.
        throw new AssertionError("no web view");
    }

    @Test
    public void pdfDownloadsWithProgressOpensFromTheFileAndIsListedOpenedAndDeletedInMyDownloads() throws Exception {
        // Makes external storage writable so the download directory exists.
        Screens.mountSdCard();
        // A minimal two-page PDF, written as Latin-1 so each character is one byte; the page count
        // checked later comes from its two Page objects.
        byte[] pdf = ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n")
                .getBytes("ISO-8859-1");
        // Served at the same path as cw3's URL, so downloading cw3 fetches these bytes.
        backend.area(ProfileApi.class).publishFile("/cw/care.pdf", pdf);
        CourseWareDetailActivity detail = openCourseware("cw3").get();
        assertEquals("下载", text(detail, R.id.right_button));
        // an earlier download broke off after 100 bytes; the file host answers with the whole file
        File saved = new File(FilePathHelper.getDownloadDir(), "care.pdf");
        // Leaves the first 100 bytes as a partial file. The final file must equal the whole PDF,
        // so the service must not append the full answer onto the partial one.
        Files.write(saved.toPath(), Arrays.copyOf(pdf, 100));
        click(detail, R.id.right_button);
        confirm();
        // The screen may start other services too, so this skips started services until the
        // download service's intent appears.
        Intent download = shadowOf(detail).getNextStartedService();
        while (!DownLoadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(detail).getNextStartedService();
        }
        // Robolectric only records startService, so the service is created and started here by
        // hand with start id 1.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        waitFor(() -> "已下载".equals(text(detail, R.id.right_button)));
        ProgressBar progress = detail.findViewById(R.id.loading);
        // Progress runs to the file's length: max and final value both equal the PDF's size.
        assertEquals(pdf.length, progress.getMax());
        assertEquals(pdf.length, progress.getProgress());
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));

        click(detail, R.id.tv_all);
        PDFView pdfView = detail.findViewById(R.id.pdf_view);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        // Once downloaded, the content tab shows the PDF view, opened from the saved file.
        assertEquals(2, pdfView.getPageCount());

        // My downloads is reached from the home screen kept in main.
        click(main, R.id.btnFiles);
        CoursewareDownloadActivity files = next(main, CoursewareDownloadActivity.class);
        ListView list = files.findViewById(R.id.lv_data);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("热水器保养手册", ((TextView) row(list, 0).findViewById(R.id.id_course_ware_name)).getText().toString());
        clickItem(list, 0);
        // Tapping a download opens its courseware detail by id.
        assertEquals("cw3", shadowOf(files).getNextStartedActivity().getStringExtra("extra_courseware_id"));
        // A long press asks for deletion; confirming removes the row and the saved file.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(new File(FilePathHelper.getDownloadDir(), "care.pdf").exists());
    }

    /** Opens the share sheet through the detail's menu and taps one target. */
    private static void share(CourseWareDetailActivity detail, int target) {
        // Three taps: the overflow, its share entry, then the target in the share sheet.
        click(detail, R.id.rl_search);
        menu(R.id.rl_share);
        menu(target);
    }

    /** Native graphics: the WeChat request carries a real PNG thumbnail, which must stay under the SDK's 64 KB. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coursewareIsSharedToQQAndToWeChatSessionAndTimeline() {
        // Registering the WeChat package on the package manager is what lets the share reach
        // WeChat.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        CourseWareDetailActivity detail = openCourseware("cw1").get();

        share(detail, R.id.iv_qq);
        Intent qq = shadowOf(detail).getNextStartedActivity();
        assertEquals("燃气热水器安装", qq.getStringExtra("title"));
        assertEquals("http://media.example:13809/cw/install.mp4", qq.getStringExtra("targetUrl"));
        // Reporting RESULT_OK back to the screen makes it show the QQ success toast.
        shadowOf(detail).receiveResult(qq, Activity.RESULT_OK, new Intent());
        assertEquals("QQ分享成功", Screens.toast());

        share(detail, R.id.iv_wechat);
        // The WeChat request is rebuilt from the started intent's extras to read its scene and
        // message.
        SendMessageToWX.Req session = new SendMessageToWX.Req(shadowOf(detail).getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene);
        assertEquals("燃气热水器安装", session.message.title);
        assertEquals("http://media.example:13809/cw/install.mp4", ((WXVideoObject) session.message.mediaObject).videoUrl);

        // The friends-circle target sends the same video link with the timeline scene.
        share(detail, R.id.iv_wechat_friend);
        SendMessageToWX.Req timeline = new SendMessageToWX.Req(shadowOf(detail).getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals("http://media.example:13809/cw/install.mp4", ((WXVideoObject) timeline.message.mediaObject).videoUrl);
    }

    @Test
    public void coursewareSearchFindsByTitleAndKeepsItsHistory() {
        CourseLibraryActivity library = openModule("courselibrary", CourseLibraryActivity.class);
        click(library, R.id.right_image_button);
        CommonSearchActivity search = next(library, CommonSearchActivity.class);
        // 热水器 matches 燃气热水器安装 and 热水器保养手册, so two results; row 1 is cw3.
        Screens.type(search, R.id.search_input, "热水器");
        click(search, R.id.search_bar);
        ListView results = search.findViewById(R.id.list_view);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);
        clickItem(results, 1);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseWareDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cw3", opened.getStringExtra("extra_courseware_id"));

        // The search history survives rebuilding the screen from the same intent.
        CommonSearchActivity again = Robolectric.buildActivity(CommonSearchActivity.class, search.getIntent()).setup().get();
        ViewGroup history = again.findViewById(R.id.flow_layout);
        assertEquals(1, history.getChildCount());
        assertEquals("热水器", ((TextView) history.getChildAt(0)).getText().toString());
        // Tapping a history key runs the search again with it.
        history.getChildAt(0).performClick();
        ListView found = again.findViewById(R.id.list_view);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);

        // a shorter key that is part of an older one leaves the older one whole
        Screens.type(again, R.id.search_input, "热水");
        click(again, R.id.search_bar);
        // The history is read from a fresh screen, and the newer key is listed first.
        ViewGroup kept = Robolectric.buildActivity(CommonSearchActivity.class, search.getIntent()).setup().get().findViewById(R.id.flow_layout);
        assertEquals(2, kept.getChildCount());
        assertEquals("热水", ((TextView) kept.getChildAt(0)).getText().toString());
        assertEquals("热水器", ((TextView) kept.getChildAt(1)).getText().toString());
    }
}
