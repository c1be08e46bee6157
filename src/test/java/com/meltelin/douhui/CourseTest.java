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
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.storage.bean.Courseware;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
