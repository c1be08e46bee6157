/*
 * Opens CourseWareDetailActivity for a tapped courseware row of HomeFragment's list.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.CourseWareDetailActivity;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.CacheUtil;

class CoursewareItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	CoursewareItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A missing adapter or negative position ignores the click.
		if (fragment.coursewareAdapter!=null&&position>-1) {
			Courseware courseware=fragment.coursewareAdapter.getCourseware(position);
			if (courseware!=null) {
				// The whole object is placed in CacheUtil under "courseware" before the activity
				// starts, while only its id travels in the intent.
				CacheUtil.put("courseware", courseware);
				Intent intent=new Intent(fragment.getActivity(), CourseWareDetailActivity.class);
				intent.putExtra("extra_courseware_id", courseware.getCoursewareId());
				fragment.startActivity(intent);
			}
		}
	}

	
}
