/*
 * Updates the tab highlight when the pager page changes. For any page other than the first, it
 * also calls refresh on groupFragment when that fragment exists.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换监听器
 */
class CourseLibraryPageChangeListener implements ViewPager
        .OnPageChangeListener {

    final CourseLibraryActivity activity;

    CourseLibraryPageChangeListener(CourseLibraryActivity host) {
        activity = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
        // Selecting page 0 only changes the tab highlight and reloads nothing.
        if (position != 0) {
            // 分组课件列表，重新加载
            if (activity.groupFragment != null) {
                activity.groupFragment.refresh();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
