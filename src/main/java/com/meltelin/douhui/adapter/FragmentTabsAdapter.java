/*
 * Serves fragments to a pager in the order addFragment added them; the page count is the size of
 * that list.
 */
package com.meltelin.douhui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class  FragmentTabsAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public FragmentTabsAdapter(FragmentManager fm, Context context) {
		super(fm);
	}

	/**
	 * getCount reads the list live, so fragments added after the pager is attached need
	 * notifyDataSetChanged to appear.
	 */
	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside 0 to size-1 throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

}
