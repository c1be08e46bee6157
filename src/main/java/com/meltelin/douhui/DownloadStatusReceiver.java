/*
 * Reflects download progress broadcasts in JobNotificationDetailActivity. Only broadcasts whose
 * notifyId matches the shown notification are handled. The status code picks which toast, status
 * text and progress bar state to show. Finished and already-present files both refresh the file
 * info and then open the local copy.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

class DownloadStatusReceiver extends BroadcastReceiver {

    final JobNotificationDetailActivity activity;

    DownloadStatusReceiver(JobNotificationDetailActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            // A missing status reads as -2, which no branch matches, so such a broadcast changes
            // nothing.
            int status = intent.getIntExtra("status", -2);
            // Progress comes from the extra "valaue" and the total from "maxSize"; both are 0 when
            // absent.
            long currentValue = intent.getLongExtra("valaue", 0);

            long maxValue = intent.getLongExtra("maxSize", 0);

            String notifyId = intent.getStringExtra("notifyId");

            Logger.log("status :" + status + " currentValue :"
                    + currentValue + " maxValue:"
                    + maxValue + " notifyId:" + notifyId
                    + " currentId:" + activity.notifyMsg.getId());

            // The incoming id is compared as a string with the shown notification's id, so
            // broadcasts for other downloads are dropped.
            if ((!TextUtils.isEmpty(notifyId))
                    && notifyId.equals(String.valueOf(activity.notifyMsg.getId()))) {

                if (status == 0) {

                    ToastUtil.showShortToast(activity, "开始下载");
                    activity.statusView.setText("下载");

                    activity.progressBar.setVisibility(View.VISIBLE);

                } else if (status == 2) {

                    activity.progressBar.setVisibility(View.GONE);

                    ToastUtil.showShortToast(activity, "该文件下载完成");

                    activity.statusView.setText("已下载");

                    activity.refreshFileInfo();
                    activity.openLocalFile();

                } else if (status == 1) {
                    activity.statusView.setText("下载中");
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // Both values are narrowed from long to int for the bar. For example, 512 of
                    // 2048 shows the bar a quarter full.
                    activity.progressBar.setProgress((int) currentValue);
                    activity.progressBar.setMax((int) maxValue);
                } else if (status == -1) {

                    // Status -1 hides the bar but leaves the status text as it was. Status 4 only
                    // shows a toast.
                    ToastUtil.showShortToast(activity, "下载出错了");
                    activity.progressBar.setVisibility(View.GONE);

                } else if (status == 3) {
                    ToastUtil.showShortToast(activity, "该文件已经下载过了");
                    activity.statusView.setText("已下载");

                    activity.refreshFileInfo();
                    activity.openLocalFile();
                } else if (status == 4) {
                    ToastUtil.showShortToast(activity, "该文件正在下载");
                }
            }
        }
    }
}
