/*
 * Keeps CourseDetailActivity's tab labels in step with ViewPager swipes by passing each newly
 * selected page index to selectTab; the scroll callbacks do nothing.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换监听器：课程详情的两个页卡（课程概括、在修名单）
 */
class DetailPageChangeListener implements ViewPager
        .OnPageChangeListener {

    final CourseDetailActivity activity;

    DetailPageChangeListener(CourseDetailActivity host) {
        activity = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the page index, 0 or 1 for the two pages.
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
