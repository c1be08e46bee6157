/*
 * Page listener for the history detail pager that mirrors the selected page in the tab bar and
 * turns the image fragment active whenever page 1 is shown; scroll callbacks are ignored.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

class HistoryDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final KWorkHistoryDetailActivity activity;

    HistoryDetailPageChangeListener(KWorkHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // 没用
    }

    @Override
    public void onPageSelected(int i) {
        activity.selectTab(i);
        if (i == 1) {
            activity.imageFragment.setActive(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // 没用
    }
}
