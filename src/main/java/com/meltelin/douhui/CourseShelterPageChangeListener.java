/*
 * Updates the tab selection when the pager page changes. Page 0 calls allFragment.loadInitial, and
 * every other position calls groupFragment.refresh; neither fragment is null-checked, so both must
 * already exist.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换监听器
 */
class CourseShelterPageChangeListener implements ViewPager
        .OnPageChangeListener {

    final CourseShelterActivity activity;

    CourseShelterPageChangeListener(CourseShelterActivity host) {
        activity = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabSelection(position);
        if (position == 0) {
            activity.allFragment.loadInitial();
        } else {
            activity.groupFragment.refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
