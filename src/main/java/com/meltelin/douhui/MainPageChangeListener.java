package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * Moves the tab highlight with the pager and remembers the page shown.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // switchTab needs the previous page, so currentPage may be updated only after this call.
        activity.switchTab(activity.currentPage, i);
        activity.currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
