/*
 * Keeps the banner indicator dots in step with the pager: each page selection deselects the dot at
 * HomeFragment.currentBanner, selects the dot at the new position and stores that position, which
 * the banner touch listener later reads.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;

	BannerPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if (position>-1) {
			try {
				fragment.dotsLayout.getChildAt(fragment.currentBanner).setSelected(false);
				fragment.dotsLayout.getChildAt(position).setSelected(true);
				fragment.currentBanner=position;
			} catch (Exception e) {}
		}
	}

}
