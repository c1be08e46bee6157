/*
 * Opens the tapped courseware in the list view, looking it up through listAdapter. A position with
 * no courseware is ignored. CourseGroupSecondItemClickListener does the same for the grid through
 * gridAdapter.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.Courseware;

/**
 * 课件列表项点击事件监听器
 */
class CourseGroupItemClickListener implements AdapterView.OnItemClickListener {

    final CourseGroupbyListActivity activity;

    CourseGroupItemClickListener(CourseGroupbyListActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Courseware courseware = activity.listAdapter.getCourseware(position);
        if (courseware != null) {
            activity.openCourseware(courseware);
        }
    }
}
