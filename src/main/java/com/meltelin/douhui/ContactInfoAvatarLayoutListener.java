/*
 * One-shot layout listener that runs once the indicator bar has a measured width. It computes the
 * offset that centres the bar within half the screen width and places the bar there, unless
 * needInitCallLog is set.
 */
package com.meltelin.douhui;

import android.view.ViewTreeObserver;

/**
 * 指示器宽度测量完成监听器
 */
class ContactInfoAvatarLayoutListener implements ViewTreeObserver
        .OnGlobalLayoutListener {

    final ContactInfoActivity activity;

    ContactInfoAvatarLayoutListener(ContactInfoActivity host) {
        activity = host;
    }

    @Override
    public void onGlobalLayout() {
        // Example: a screen width of 1080 and a bar width of 100 give (540 - 100) / 2 = 220.
        activity.tabWidth = (activity.screenWidth / 2 - activity.indicatorBar
                .getWidth()) / 2;
        if (!activity.needInitCallLog) {
            activity.indicatorBar.setX(activity.tabWidth);
        }
        // Removing the listener stops tabWidth from being recomputed on every later layout pass.
        activity.indicatorBar.getViewTreeObserver().removeGlobalOnLayoutListener
                (this);
    }
}
