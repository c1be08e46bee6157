/*
 * Long-press listener for the download list that asks the user to confirm deleting the pressed
 * record.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;

/**
 * 列表条目事件
 *
 */
class CoursewareDownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CoursewareDownloadActivity activity;

    CoursewareDownloadItemLongClickListener(CoursewareDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
        CoursewareDownloadBean bean = activity.adapter.getBean(position);
        if (bean != null) {
            activity.confirmDelete(bean);
        }
        // Returns true even when there is no record, so every long press is consumed and no
        // ordinary item click follows it.
        return true;
    }
}
