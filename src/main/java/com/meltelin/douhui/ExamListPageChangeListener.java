/*
 * Passes each page the ViewPager settles on to ExamListsActivity.updateTabSelection, so swiping
 * moves the highlighted tab; the scroll callbacks do nothing.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换监听器：选中的页卡对应的标签设为选中
 */
class ExamListPageChangeListener implements ViewPager
        .OnPageChangeListener {

    final ExamListsActivity activity;

    ExamListPageChangeListener(ExamListsActivity host) {
        activity = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the index of the newly selected page.
        activity.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
