/*
 * Keeps the course list tabs in step with the pager and calls loadInitial on the selected page's
 * fragment. Position 0 uses ingFragment and position 1 uses endedFragment.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换事件监听器
 */
class CourseListPageChangeListener implements ViewPager
        .OnPageChangeListener {

    final CourseListActivity activity;

    CourseListPageChangeListener(CourseListActivity host) {
        activity = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);

        // 切换后自动刷新页面
        if (position == 0) {
            // Neither fragment is null-checked, so both must exist before a page can be selected;
            // any other position only changes the tab.
            activity.ingFragment.loadInitial();
        } else if (position == 1) {
            activity.endedFragment.loadInitial();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
