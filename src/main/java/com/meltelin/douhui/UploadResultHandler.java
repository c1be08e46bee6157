/*
 * Handler callback for the photo upload reply. Only a message whose obj is the String "true", in
 * any letter case, shows a success toast and hands off to ResultNavigator.
 */
package com.meltelin.douhui;

import android.os.Handler;
import android.os.Message;

import com.meltelin.douhui.util.ToastUtil;

class UploadResultHandler implements Handler.Callback {

    final JobExamTakePhotoResultActivity activity;

    UploadResultHandler(JobExamTakePhotoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object obj = msg.obj;
        if (obj != null && obj instanceof String
                && Boolean.valueOf((String) obj)) {
            ToastUtil.showShortToast(activity.app, "照片上传成功");
            activity.runOnUiThread(new ResultNavigator(this));
        }

        // Every other message is ignored. Returning false lets the Handler's own handleMessage run
        // as well.
        return false;
    }
}
