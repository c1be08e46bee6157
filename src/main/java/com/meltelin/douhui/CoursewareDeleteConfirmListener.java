/*
 * Confirmation callback for deleting a downloaded courseware. It removes the local file when a
 * path is recorded, deletes the stored download record, then reloads the list.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;

import java.io.File;

/**
 * 删除课件确认
 *
 */
class CoursewareDeleteConfirmListener implements ConfirmListener {
    final CoursewareDownloadActivity activity;
    private final CoursewareDownloadBean bean;

    CoursewareDeleteConfirmListener(CoursewareDownloadActivity activity, CoursewareDownloadBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSure() {
        if (bean != null) {
            // A null or empty path skips the file step, so a record with no saved file can still
            // be removed.
            if (!TextUtils.isEmpty(bean.getLocalPath())) {
                File output = new File(bean.getLocalPath());
                output.delete();
            }
            bean.delete();
            // Reloading after the record is gone keeps the shown list in step with storage.
            activity.loadData();
        }
    }
}
