/*
 * One-shot layout listener that, once the kind spinner has been laid out, sets its drop-down width
 * to its measured width, and does the same for the fit-unit spinner when type is 1.
 */
package com.meltelin.douhui;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;

import com.meltelin.douhui.util.DeviceUtil;

class GuiderInstallLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KOnlineGuiderInstallActivity activity;

    GuiderInstallLayoutListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(16)
    public void onGlobalLayout() {
        int width = activity.kindSpinner.getWidth();
        // setDropDownWidth exists only from API 16, hence this version check and the TargetApi
        // annotation.
        if (DeviceUtil.isSdkAtLeast(16)) {
            activity.kindSpinner.setDropDownWidth(width);
            if (activity.type == 1) {
                activity.fitUnitSpinner.setDropDownWidth(width);
            }
        }

        // Removing itself keeps this from rerunning on every later layout pass.
        activity.kindSpinner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
