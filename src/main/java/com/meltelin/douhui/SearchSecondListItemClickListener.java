/*
 * Opens the courseware detail for a tapped item in the second result list, taken from
 * coursewareAdapter rather than gridAdapter. Nothing happens when that adapter is null or returns
 * no courseware for the position.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.Courseware;

/**
 * 搜索结果次列表项点击事件监听器
 */
class SearchSecondListItemClickListener implements AdapterView.OnItemClickListener {

    final CommonSearchActivity activity;

    SearchSecondListItemClickListener(CommonSearchActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long
            id) {
        Courseware courseware = activity.coursewareAdapter == null ? null : activity.coursewareAdapter
                .getCourseware
                        (position);
        if (courseware != null) {
            activity.openCoursewareDetail(courseware);
        }
    }
}
