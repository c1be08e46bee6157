/*
 * Keeps the contact info tabs in step with the ViewPager. On each page selection it stores the
 * current tab, marks the matching button as selected and slides the indicator bar under it. Scroll
 * callbacks do nothing.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

import com.meltelin.douhui.util.ViewFlyHelper;

/**
 * 页夹切换事件监听器
 */
class ContactInfoPageChangeListener implements ViewPager.OnPageChangeListener {

    final ContactInfoActivity activity;

    ContactInfoPageChangeListener(ContactInfoActivity host) {
        activity = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        // Page 0 is the detail tab; any other position is treated as the log tab.
        if (activity.currentTab == 0) {
            // Both buttons are set on every change, so only the tab for the current page stays
            // selected.
            activity.detailTabButton.setSelected(true);
            activity.logTabButton.setSelected(false);
            ViewFlyHelper.getInstance().animateToView(activity.indicatorBar,
                    activity.detailTabButton, null, activity.tabWidth);
        } else {
            activity.detailTabButton.setSelected(false);
            activity.logTabButton.setSelected(true);
            ViewFlyHelper.getInstance().animateToView(activity.indicatorBar,
                    activity.logTabButton, null, activity.tabWidth);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
