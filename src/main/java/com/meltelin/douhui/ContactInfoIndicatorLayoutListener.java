/*
 * One-shot layout listener that runs once the log tab button has been laid out. It then animates
 * the indicator bar under that button and unregisters itself.
 */
package com.meltelin.douhui;

import android.view.ViewTreeObserver;

import com.meltelin.douhui.util.ViewFlyHelper;

/**
 * 指示器布局完成监听器
 */
class ContactInfoIndicatorLayoutListener implements ViewTreeObserver
        .OnGlobalLayoutListener {

    final ContactInfoActivity activity;

    ContactInfoIndicatorLayoutListener(ContactInfoActivity host) {
        activity = host;
    }

    @Override
    public void onGlobalLayout() {
        // Waiting for layout matters because the button's position is unknown before it. The
        // offset used is whatever tabWidth holds at this point, which
        // ContactInfoAvatarLayoutListener computes.
        ViewFlyHelper.getInstance().animateToView(activity.indicatorBar,
                activity.logTabButton, null, activity.tabWidth);
        activity.logTabButton.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}
