/*
 * Item click listener for the download list that opens the courseware of the tapped record.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;

/**
 * 列表条目事件
 *
 */
class CoursewareDownloadItemClickListener implements AdapterView.OnItemClickListener {
    final CoursewareDownloadActivity activity;

    CoursewareDownloadItemClickListener(CoursewareDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
        // The lookup goes through the adapter's bounds-checked getBean, so a position with no
        // record gives null and the tap is ignored.
        CoursewareDownloadBean bean = activity.adapter.getBean(position);
        if (bean != null) {
            activity.openCourseware(bean);
        }
    }
}
