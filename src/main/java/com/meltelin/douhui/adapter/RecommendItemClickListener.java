/*
 * Opens the clicked courseware by reading the Courseware that CoursewareAdapter stored in the
 * cell's title view tag; a null tag is ignored.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.bean.Courseware;

/**
 * 推荐项的点击事件
 * 
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendAdapter adapter;

	RecommendItemClickListener(RecommendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object tag = view.findViewById(R.id.title_text).getTag();
		if (tag != null) {
			adapter.fragment.openCoursewareDetail((Courseware) tag);
		}
	}

}
