/*
 * Builds the home screen: a pull-to-refresh layout holding a banner pager with dot indicators, a
 * courseware grid and a job grid. onCreateView inflates and wires the views. onActivityCreated
 * binds the MainActivity, shows cached banners and courseware, asks the activity for fresh
 * courseware and orders, and posts a reload task when online. The activity and helper listeners
 * push new data in through the public show and save methods. Banner auto-scroll is switched
 * through the activity's scheduleRefresh and cancelRefresh, depending on banner count and on pause
 * and resume.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.CourseShelterActivity;
import com.meltelin.douhui.MainActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.JobModuleAdapter;
import com.meltelin.douhui.sort.HomePagePictureComparator;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.HomePagePicture;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.kuaike.bean.JobItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends Fragment implements OnClickListener
{
	SwipeRefreshLayout refreshLayout;
	private ViewPager bannerPager;
	private com.meltelin.douhui.adapter.ViewPagerAdapter bannerAdapter;
	private List<View> bannerViews;
	private ExpandGridView shelterGrid;
	private ExpandGridView jobGrid;
	MainActivity activity;
	private LayoutInflater inflater;
	MyApplication app;
	com.meltelin.douhui.adapter.CoursewareAdapter coursewareAdapter = null;
	private JobModuleAdapter jobAdapter;
	LinearLayout dotsLayout;
	
	/**
	 * Reset to 0 whenever showBanners replaces the pages of an existing adapter.
	 */
	int currentBanner = 0;
	int touchDownX;
	private void openActivity(Class<?> activity)
	{
		startActivity(new Intent(getActivity(), activity));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.imgvCourseShelter:
			openActivity(CourseShelterActivity.class);
			break;
		}
	}

	/**
	 * Load local courseware when startup
	 */
	private void loadCourseware()
	{
		// Holds ids joined by commas, as written by saveCoursewareIds. An empty string means no
		// cached courseware.
		String result = app.getLatestCoursewareIds();
		if (!TextUtils.isEmpty(result))
		{
			List<String> ids = Arrays.asList(result.split(","));
			List<Courseware> coursewares = Courseware.getCoursewareInIds(ids);
			if (coursewares != null && !coursewares.isEmpty())
			{
				showCourseware(coursewares);
			}
		}
	}
	
	long touchDownTime;	
	public void autoScroll()
	{		
		// Adding the count before the modulo keeps the index non-negative and wraps at the end.
		// With 3 pages, page 1 goes to (1+1+3)%3 = 2, and page 2 goes to 0.
		int index = (bannerPager.getCurrentItem() + 1 + bannerAdapter.getCount()) % bannerAdapter.getCount();
		// Scrolls smoothly forward, but jumps without animation when wrapping back to the first
		// page.
		bannerPager.setCurrentItem(index, index != 0);
	}
	
	public void addDot(String url)
	{
		ImageView imageView = new ImageView(getActivity());
		imageView.setImageResource(R.drawable.dot_rb);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.banner_dot_padding);
		imageView.setLayoutParams(params);
		// Only the first dot added after the layout is cleared starts out selected.
		if (dotsLayout.getChildCount() < 1)
		{
			imageView.setSelected(true);
		}
		// The dot carries the picture's link URL, while the banner image itself is loaded from
		// getImgUrl.
		imageView.setTag(url);
		dotsLayout.addView(imageView);
	}

	public void saveCoursewareIds(List<Courseware> datas)
	{
		if (datas != null && datas.size() > 0)
		{
			StringBuffer buffer = new StringBuffer();
			for(Courseware courseware :datas)
			{
				buffer.append(courseware.getCoursewareId());
				buffer.append(",");
			}
			
			// Drops the trailing comma. For ids 12 and 34 the buffer holds "12,34," and "12,34" is
			// stored, which loadCourseware splits back into two ids.
			app.saveLatestCoursewareIds(buffer.substring(0, buffer.length()-1));
		} else
		{
			// A null or empty list stores an empty string, which loadCourseware treats as nothing
			// to show.
			app.saveLatestCoursewareIds("");
		}
	}

	public void showBanners(List<HomePagePicture> datas, boolean autoScroll)
	{
		// Dots and pages are rebuilt from scratch each time. Old pages have their background
		// drawables cleared before the list is emptied.
		dotsLayout.removeAllViews();
		if (bannerViews != null)
		{
			for (View view : bannerViews)
				view.setBackgroundDrawable(null);
			bannerViews.clear();
		} else
		{
			bannerViews = new ArrayList<View>();
		}

		if (datas != null)
		{
			// Sorts the caller's list in place, so pages and dots follow the comparator's order.
			Collections.sort(datas, new HomePagePictureComparator());
			for (HomePagePicture picture : datas)
			{
				bannerViews.add(createBannerView(picture.getImgUrl()));
				addDot(picture.getUrl());
			}
		}

		if (bannerAdapter == null)
		{
			bannerAdapter = new com.meltelin.douhui.adapter.ViewPagerAdapter(bannerViews);
			bannerPager.setAdapter(bannerAdapter);
		} else
		{
			bannerAdapter.setViews(bannerViews);
			bannerAdapter.notifyDataSetChanged();

			// Once the pages are replaced, the pager and counter go back to the first page.
			bannerPager.setCurrentItem(0);
			currentBanner = 0;
		}
		
		// Auto-scroll runs only when there are at least two pages and the caller asked for it;
		// otherwise any scheduled scroll is cancelled.
		if(bannerAdapter.getCount() > 1 && autoScroll)
			activity.scheduleRefresh();
		else
			activity.cancelRefresh();
	}

	public void setRefreshing(boolean showRefreshing)
	{
		refreshLayout.setRefreshing(showRefreshing);
	}

	public View createBannerView(String url)
	{
		// Built with the application context, which onActivityCreated must already have set.
		ImageView imgv = new ImageView(app);
		imgv.setScaleType(ScaleType.FIT_XY);
		imgv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageController.loadSquareImage(url, imgv);
		return imgv;
	}

	public void showCourseware(List<Courseware> coursewares)
	{
		// onCreateView always creates this adapter, so the else branch is the one that normally
		// runs.
		if (coursewareAdapter == null)
		{
			coursewareAdapter = new com.meltelin.douhui.adapter.CoursewareAdapter(inflater);
			coursewareAdapter.setCoursewares(coursewares);
			shelterGrid.setAdapter(coursewareAdapter);
		} else
		{
			coursewareAdapter.setCoursewares(coursewares);
			coursewareAdapter.notifyDataSetChanged();
		}
	}

	public void showJobs(List<JobItemBean> data)
	{
		// Data that arrives before onActivityCreated creates the job adapter is dropped.
		if (jobAdapter != null)
		{
			jobAdapter.setItems(data);
			jobAdapter.notifyDataSetChanged();
		}
	}

	public HomeFragment()
	{
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		activity = (MainActivity) getActivity();
		// The application context is expected to be a MyApplication.
		app = (MyApplication) activity.getApplicationContext();

		refreshLayout.setOnRefreshListener(new XueyuanRefreshListener(this));
		activity.requestLatestCourseware();

		//初始化课程超市和更多模块
		bannerPager.setOnPageChangeListener(new BannerPageListener(this));
		bannerPager.setOnTouchListener(new BannerTouchListener(this));
		// Cached banners for the activity's company come from local storage and are shown before
		// any network refresh.
		List<HomePagePicture> banners = HomePagePicture.getAllPicsByCompanyId(activity.getCompanyId());
		
		showBanners(banners, true);
		loadCourseware();
		
		jobAdapter = new JobModuleAdapter(activity,inflater);
		jobGrid.setAdapter(jobAdapter);
		
		activity.requestOrderList();
		
		// The reload is posted 300 ms later, and only when the network is available and the
		// activity has a handler.
		if(NetworkUtil.isNetworkAvailable(app) && activity.getHandler() != null)
		{
			activity.getHandler().postDelayed(new XueyuanReloadTask(this), 300);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;

		refreshLayout = (SwipeRefreshLayout) this.inflater.inflate(R.layout.xueyuan_fragment, container, false);
		bannerPager = (ViewPager) refreshLayout.findViewById(R.id.vpageBanner);
		dotsLayout = (LinearLayout) refreshLayout.findViewById(R.id.layoutDots);

		shelterGrid = (ExpandGridView) refreshLayout.findViewById(R.id.coursewareGrid);
		jobGrid = (ExpandGridView) refreshLayout.findViewById(R.id.jobGrid);

		// Created here, before onActivityCreated runs loadCourseware, so showCourseware finds an
		// adapter to update.
		coursewareAdapter = new com.meltelin.douhui.adapter.CoursewareAdapter(this.inflater);
		shelterGrid.setAdapter(coursewareAdapter);
		shelterGrid.setOnItemClickListener(new CoursewareItemClickListener(this));
		refreshLayout.findViewById(R.id.imgvCourseShelter).setOnClickListener(this);

		BaseActivity.initSwipeRefreshLayout(refreshLayout);

		return refreshLayout;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();		
		// Auto-scroll stops while paused. onResume restarts it only if there are at least two
		// banners.
		activity.cancelRefresh();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		if(bannerAdapter != null && bannerAdapter.getCount() > 1)
			activity.scheduleRefresh();
		else
			activity.cancelRefresh();
	}
}
