/*
 * Receives download-status broadcasts and acts only on those about the courseware the owner's
 * activity currently shows. Depending on the status code, it updates the owner's loading bar,
 * shows a toast and marks the activity's download button as downloaded.
 */
package com.meltelin.douhui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

class DownloadStatusReceiver extends BroadcastReceiver {
    final CoursewareDetailContentFragment owner;

    DownloadStatusReceiver(CoursewareDetailContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing status reads as -2, which matches no branch below, so such a broadcast is
            // only logged. Missing sizes read as 0.
            int status = intent.getIntExtra("status", -2);
            long currentValue = intent.getLongExtra("valaue", 0);
            long maxValue = intent.getLongExtra("maxSize", 0);
            String id = intent.getStringExtra("id");

            Logger.log("onReceive status :" + status + " currentValue :" + currentValue + " maxValue:" + maxValue + " id:" + id);

            // A broadcast with an empty id, or for a different courseware, is ignored; for
            // example, id "a" while "b" is shown does nothing.
            if (!TextUtils.isEmpty(id) && owner.activity.getCourseware() != null && id.equals(owner.activity.getCourseware().getCoursewareId())) {
                // Codes handled: 0 shows the bar, 1 updates it, 2 hides it and marks the button
                // downloaded, -1 hides it, 3 marks the button without touching the bar, and 4 only
                // shows a toast.
                if (status == 0) {
                    ToastUtil.showShortToast(owner.activity, "开始下载");
                    owner.loadingProgressBar.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    owner.loadingProgressBar.setVisibility(View.GONE);
                    if (owner.activity != null) {
                        ToastUtil.showShortToast(owner.activity, "该文件下载完成");
                        // 下载完成，更新按钮状态
                        owner.activity.updateDownloadButton(owner.activity.getCourseware(), "已下载");
                    }
                } else if (status == 1) {
                    //正在下载
                    owner.loadingProgressBar.setVisibility(View.VISIBLE);
                    // Byte counts are cast to int, so the bar shows current against max in the
                    // same units; e.g. 512 of 2048 shows a quarter. The max goes first, or the
                    // progress is clipped to the old max.
                    owner.loadingProgressBar.setMax((int) maxValue);
                    owner.loadingProgressBar.setProgress((int) currentValue);
                } else if (status == -1) {
                    ToastUtil.showShortToast(owner.activity, "下载出错了");
                    owner.loadingProgressBar.setVisibility(View.GONE);
                } else if (status == 3) {
                    ToastUtil.showShortToast(owner.activity, "该文件已经下载过了");
                    owner.activity.updateDownloadButton(owner.activity.getCourseware(), "已下载");
                } else if (status == 4) {
                    ToastUtil.showShortToast(owner.activity, "该文件正在下载");
                }
            }
        }
    }
}
