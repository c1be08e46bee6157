/*
 * Opens the courseware detail for a tapped search result taken from gridAdapter. Nothing happens
 * when the adapter does not exist yet or returns no courseware for the position.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.Courseware;

/**
 * 搜索结果列表项点击事件监听器
 */
class SearchListItemClickListener implements AdapterView.OnItemClickListener {

    final CommonSearchActivity activity;

    SearchListItemClickListener(CommonSearchActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Courseware courseware = activity.gridAdapter == null ? null : activity.gridAdapter.getCourseware(position);
        if (courseware != null) {
            activity.openCoursewareDetail(courseware);
        }
    }
}
