/*
 * Opens the detail screen for a tapped courseware grid item. It looks the item up by position in
 * the fragment's courseware adapter and skips negative positions and null entries.
 */
package com.meltelin.douhui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.Courseware;

class CoursewareItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    final CourseDetailFragment fragment;

    CoursewareItemClickListener2(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > -1) {
            Courseware courseware = fragment.coursewareAdapter.getCourseware(position);
            if (courseware != null) {
                fragment.openCoursewareDetail(courseware);
            }
        }
    }
}
