/*
 * Opens the detail screen for a tapped row of CourseListFragment, preferring its courseware
 * adapter and falling back to its course adapter.
 */
package com.meltelin.douhui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.Course;
import com.meltelin.douhui.storage.bean.Courseware;

/**
 * 课程点击监听器。用于监听列表项的点击事件。
 */
class CourseListItemClickListener implements AdapterView.OnItemClickListener {


	final CourseListFragment fragment;

    CourseListItemClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	// When a courseware adapter exists the method returns here even if no courseware is found,
    	// so the course adapter is never consulted.
    	if (fragment.coursewareAdapter != null && position > -1) {
    		Courseware courseware = fragment.coursewareAdapter
					.getCourseware(position);
			if (courseware != null) {
				fragment.openCoursewareDetail(courseware);
			}
    		return;
    	}
        if (fragment.courseAdapter != null && position > -1) {
			Course course = fragment.courseAdapter.getCourse(position);
			if (course != null) {
				fragment.openCourseDetail(course);
			}
		}
    }
};
