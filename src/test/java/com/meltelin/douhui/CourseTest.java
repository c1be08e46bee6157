package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.view.YellowStartImage;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.CourseApi;

/** Courses and coursewares: shelter, library, lists, my courses, course and courseware detail, share, download. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    private BackendServer backend;
    private CourseApi admin;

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

    private static int count(Activity activity, int id) {
        return ((AdapterView<?>) activity.findViewById(id)).getAdapter().getCount();
    }

    /** The view of one row of a list or grid, made by its adapter as the list would. */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** Opens a module of the home tab's grid as a user taps it. */
    private <T extends Activity> T openModule(String systemName, Class<T> screen) {
        backend.addModule(systemName, 1, systemName, null);
        MainActivity main = logIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> count(main, R.id.jobGrid) == 1);
        AdapterView<?> grid = main.findViewById(R.id.jobGrid);
        row(grid, 0).performClick();
        return next(main, screen);
    }

    /** Scrolls a list to its last row and lets it come to rest, as a user's fling does. */
    private static void scrollToEnd(AbsListView list) throws Exception {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void shelterShowsMyCoursewaresAndLoadsItsCategoriesWhenShown() {
        admin.addToShelf(TEL, "cw1");
        admin.addToShelf(TEL, "cw2");
        MainActivity main = logIn();
        click(main, R.id.imgvCourseShelter);
        CourseShelterActivity shelter = next(main, CourseShelterActivity.class);
        waitFor(() -> count(shelter, R.id.gv_my_courseware) == 2);

        click(shelter, R.id.rl_group);
        ListView types = shelter.findViewById(R.id.swipe_target);
        waitFor(() -> ((AdapterView<?>) row(types, 0).findViewById(R.id.expand_gridView)).getAdapter().getCount() == 2);
        AdapterView<?> categories = row(types, 0).findViewById(R.id.expand_gridView);
        assertEquals("热水器", ((TextView) row(categories, 0).findViewById(R.id.tv_name)).getText().toString());
        clickItem(categories, 0);
        CourseGroupbyListActivity list = next(shelter, CourseGroupbyListActivity.class);
        waitFor(() -> count(list, R.id.generic_grid_view) == 1);
    }

    @Test
    public void libraryShowsRecommendationsAndCategoriesAndMoreOpensTheList() {
        for (int i = 4; i <= 6; i++) {
            admin.addCourseware("cw" + i, "燃气灶课件" + i, Courseware.TYPE_H5, "12", "http://www.example.com/" + i + ".html");
        }
        admin.addRecommend("r1", "本月推荐", 1, "cw1", "cw2", "cw3", "cw4", "cw5", "cw6");
        CourseLibraryActivity library = openModule("courselibrary", CourseLibraryActivity.class);
        assertEquals("课程库", ((TextView) library.findViewById(R.id.title_name)).getText().toString());
        ListView recommends = library.findViewById(R.id.studyList);
        waitFor(() -> recommends.getAdapter() != null && recommends.getAdapter().getCount() == 1);
        assertEquals(6, ((AdapterView<?>) row(recommends, 0).findViewById(R.id.recommend_gridView)).getAdapter().getCount());

        click(library, R.id.profile_tab_unselected_layout);
        ListView types = library.findViewById(R.id.swipe_target);
        waitFor(() -> types.getAdapter().getCount() == 1);
        assertEquals("厨房电器", ((TextView) row(types, 0).findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, ((AdapterView<?>) row(types, 0).findViewById(R.id.expand_gridView)).getAdapter().getCount());

        row(recommends, 0).findViewById(R.id.more_text).performClick();
        CourseGroupbyListActivity more = next(library, CourseGroupbyListActivity.class);
        waitFor(() -> count(more, R.id.generic_grid_view) == 6);
    }

    @Test
    public void categoryListPagesInOnScrollAndKeepsTheChosenLayout() throws Exception {
        for (int i = 4; i <= 21; i++) {
            admin.addCourseware("cw" + i, "燃气灶课件" + i, Courseware.TYPE_H5, "12", "http://www.example.com/" + i + ".html");
        }
        CourseLibraryActivity library = openModule("courselibrary", CourseLibraryActivity.class);
        click(library, R.id.profile_tab_unselected_layout);
        ListView types = library.findViewById(R.id.swipe_target);
        waitFor(() -> types.getAdapter().getCount() == 1);
        clickItem((AdapterView<?>) row(types, 0).findViewById(R.id.expand_gridView), 1);
        CourseGroupbyListActivity list = next(library, CourseGroupbyListActivity.class);
        assertEquals("燃气灶", ((TextView) list.findViewById(R.id.second_type)).getText().toString());
        waitFor(() -> count(list, R.id.generic_grid_view) == 18);
        scrollToEnd(list.findViewById(R.id.generic_grid_view));
        waitFor(() -> count(list, R.id.generic_grid_view) == 19);

        click(list, R.id.right_image_button);
        assertEquals(View.GONE, list.findViewById(R.id.generic_swipe_layout).getVisibility());
        assertEquals(19, count(list, R.id.generic_list_view));
        CourseGroupbyListActivity again = Robolectric.buildActivity(CourseGroupbyListActivity.class, list.getIntent()).setup().get();
        waitFor(() -> again.findViewById(R.id.generic_list_view) != null && count(again, R.id.generic_list_view) == 18);
        assertEquals(View.GONE, again.findViewById(R.id.generic_swipe_layout).getVisibility());
    }

    @Test
    public void myCoursesListsCoursesInProgressAndFinished() {
        admin.addCourse(1, "热水器安装入门", "李工", "会装热水器", "cw1", "cw3");
        admin.addCourse(2, "燃气灶维修", "王工", "会修燃气灶", "cw2");
        admin.addCourse(3, "未报名的课程", "王工", "", "cw2");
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
        CommentPublishActivity publish = next(from, CommentPublishActivity.class);
        YellowStartImage rating = publish.findViewById(R.id.rat_rating);
        float x = rating.getMeasuredWidth() * stars / 5f;
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        Screens.type(publish, R.id.edt_activity_comm_edit_content, text);
        click(publish, R.id.btn_done);
        shadowOf(from).receiveResult(shadowOf(from).peekNextStartedActivityForResult().intent,
                shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
    }

    /** Taps an entry of the bottom menu that is showing. */
    private static void menu(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private CourseDetailActivity openCourse() {
        admin.addCourse(1, "热水器安装入门", "李工", "会装热水器", "cw1", "cw3");
        admin.enrol(TEL, 1, false, 0);
        CourseListActivity courses = openModule("mycourse", CourseListActivity.class);
        AdapterView<?> grid = courses.ingFragment.getView().findViewById(R.id.gv_my_courseware);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        clickItem(grid, 0);
        CourseDetailActivity detail = next(courses, CourseDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    @Test
    public void courseDetailShowsOverviewCommentsRosterAndOpensItsExam() {
        backend.addUser("13900000000", "123456", "赵工", "城西服务网点");
        admin.enrol("13900000000", 1, true, 95);
        admin.addCoursePaper(1, 77, "热水器安装考试");
        CourseDetailActivity detail = openCourse();
        waitFor(() -> count(detail, R.id.coursewareGrid) == 2);
        assertEquals("热水器安装入门", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
        assertEquals("组织者:李工", ((TextView) detail.findViewById(R.id.speakerText)).getText().toString());

        click(detail, R.id.metaHeadView);
        menu(R.id.comment_written);
        publishComment(detail, "讲得很清楚", 4);
        waitFor(() -> count(detail, R.id.commentList) == 1);
        AdapterView<?> comments = detail.findViewById(R.id.commentList);
        assertEquals("讲得很清楚", ((TextView) row(comments, 0).findViewById(R.id.content_text)).getText().toString());
        assertEquals(4f, ((YellowStartImage) row(comments, 0).findViewById(R.id.star_view)).getStarMark(), 0f);

        click(detail, R.id.profile_tab_selected);
        ListView roster = detail.findViewById(R.id.studyList);
        waitFor(() -> roster.getAdapter().getCount() == 2);
        assertEquals("赵工", ((TextView) row(roster, 0).findViewById(R.id.tv_name)).getText().toString());

        click(detail, R.id.enrollButton);
        Intent[] exam = new Intent[1];
        waitFor(() -> (exam[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ExamDetailActivity.class.getName(), exam[0].getComponent().getClassName());
        assertEquals(77, exam[0].getIntExtra("extra_pager_id", 0));
    }
}
