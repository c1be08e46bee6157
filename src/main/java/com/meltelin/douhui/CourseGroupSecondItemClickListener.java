/*
 * Opens the tapped courseware in the grid view, looking it up through gridAdapter rather than
 * listAdapter. A position with no courseware is ignored, as in the list view's listener.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.Courseware;

/**
 * 课件列表项点击事件监听器
 */
class CourseGroupSecondItemClickListener implements AdapterView.OnItemClickListener {

    final CourseGroupbyListActivity activity;

    CourseGroupSecondItemClickListener(CourseGroupbyListActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Courseware courseware = activity.gridAdapter.getCourseware(position);
        if (courseware != null) {
            activity.openCourseware(courseware);
        }
    }
}
