/*
 * Pages a list of prebuilt views. instantiateItem adds the view at a position to the pager and
 * returns that view as its key, isViewFromObject compares by identity, and destroyItem removes the
 * view again.
 */
package com.meltelin.douhui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	// 界面列表
	private List<View> views = null;
	
	public ViewPagerAdapter (List<View> views) {
		this.views = views;
	}
	
	public void setViews(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	/**
	 * 每次刷新时都重新创建界面
	 */
	@Override
	public int getItemPosition(Object object) {
		
		// POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged, so a
		// list passed to setViews shows up.
		return POSITION_NONE;
	}

	/**
	 * 获得标题
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
