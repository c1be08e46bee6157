/*
 * Keeps the chat function panel's two page indicators in step with its ViewPager: each page
 * selection marks the matching dot selected and clears the other, and scroll callbacks are
 * ignored.
 */
package com.meltelin.douhui;

import android.support.v4.view.ViewPager;

/**
 * Moves the selection between the two page indicators of the one-to-one function panel.
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final ChatActivity activity;

    PagerChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are matched, so a third page would leave both dots unselected.
        activity.pageIndicatorLeft.setSelected(position == 0);
        activity.pageIndicatorRight.setSelected(position == 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
