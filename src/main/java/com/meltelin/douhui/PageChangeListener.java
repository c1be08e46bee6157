/*
 * Page listener for the work detail pager. It feeds scroll offsets to the tab bar, records the
 * newly selected tab and switches which fragment is active for the new page.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final KWorkDetailActivity activity;

    PageChangeListener(KWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        activity.tabBar.setOffset(i, v);
    }

    @Override
    public void onPageSelected(int i) {
        // setSelectedTab receives both the new and the previous index, so selectedTab may only be
        // overwritten after this call.
        activity.setSelectedTab(i, activity.selectedTab);
        activity.selectedTab = i;
        // Page 1 belongs to the install fragment when it exists, otherwise to the repair fragment;
        // page 2 belongs to the camera fragment.
        if (activity.installFragment != null) {
            activity.installFragment.setActive(activity.selectedTab == 1);
        } else if (activity.repairFragment != null) {
            activity.repairFragment.setActive(activity.selectedTab == 1);
        }
        if (activity.cameraFragment != null) {
            activity.cameraFragment.setActive(activity.selectedTab == 2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // 没用
    }
}
