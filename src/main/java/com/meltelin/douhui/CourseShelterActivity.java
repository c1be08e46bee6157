/*
 * Shows the courseware shelter as two pages in a ViewPager: a CourseListFragment created with
 * extra_type 3 at index 0 and a CommTypeFragment created with extra_type 1 at index 1. The allTab
 * and groupTab text views act as the tab strip. onCreate sets up the title bar and then calls
 * initViews, which either restores both fragments from the saved Bundle or builds new ones.
 * onSaveInstanceState writes the fragments under "allFrag" and "groupFrag", the same keys
 * initViews reads back.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.fragment.CommTypeFragment;
import com.meltelin.douhui.fragment.CourseListFragment;

/**
 * 课件架界面
 * 
 * @ClassName CourseShelterActivity
 */
public class CourseShelterActivity extends BaseFragActivity implements View.OnClickListener {

	private TextView allTab;
	private TextView groupTab;

	private ViewPager viewPager;
	private FragmentTabsAdapter pagerAdapter;
	CourseListFragment allFragment;
	CommTypeFragment groupFragment;

	/**
	 * 初始化视图控件
	 */
	private void initViews(Bundle savedInstanceState) {
		allTab = (TextView) this.findViewById(R.id.tv_all);
		// Despite its name this is the rl_group layout; a click on it moves to page 1, while a
		// click on allTab moves to page 0.
		allTabLayout = (RelativeLayout) this.findViewById(R.id.rl_group);
		View messageLayout = this.findViewById(R.id.rl_message);
		messageLayout.setVisibility(View.GONE);
		allTabLayout.setOnClickListener(this);
		allTab.setOnClickListener(this);
		groupTab = (TextView) this.findViewById(R.id.tv_group);
		groupTab.setText(getString(R.string.title_courseware));
		allTab.setText(getString(R.string.allcourseware));
		allTab.setSelected(true);
		viewPager = (ViewPager) this.findViewById(R.id.tab_pager);
		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(),
				getApplicationContext());
		// 恢复实例和新建实例
		if (savedInstanceState != null) {
			// Fragments saved by onSaveInstanceState are fetched back from the fragment manager,
			// so the pager reuses them instead of creating new instances.
			allFragment = (CourseListFragment) this.getSupportFragmentManager()
					.getFragment(savedInstanceState, "allFrag");
			groupFragment = (CommTypeFragment) this
					.getSupportFragmentManager().getFragment(savedInstanceState,
							"groupFrag");
		} else {
			Bundle b = new Bundle();
			b.putInt("extra_type", 3);
			allFragment = new CourseListFragment();
			allFragment.setArguments(b);

			b = new Bundle();
			b.putInt("extra_type", 1);
			groupFragment = new CommTypeFragment();
			groupFragment.setArguments(b);
		}
		// The order of adding fixes the page indexes that onClick and updateTabSelection use:
		// allFragment is 0 and groupFragment is 1.
		pagerAdapter.addFragment(allFragment);
		pagerAdapter.addFragment(groupFragment);
		// A limit of 2 is at least the page count, so neither page is torn down when the user
		// switches tabs.
		viewPager.setOffscreenPageLimit(2);// 预加载俩页面的缓冲
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CourseShelterPageChangeListener(this));

	}

	private RelativeLayout allTabLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.tv_all:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.rl_message:
			viewPager.setCurrentItem(2, true);
			break;
		case R.id.rl_group:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.right_image_button: {
			Intent intent = new Intent(this, CommonSearchActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		}
		}
	}

	/**
	 * Index 0 marks allTab selected and index 1 marks groupTab; other indexes change nothing, and
	 * a tab that is already selected is left untouched.
	 */
	void updateTabSelection(int index) {
		switch (index) {
		case 0:
			if (!allTab.isSelected()) {
				allTab.setSelected(true);
				groupTab.setSelected(false);
			}
			break;
		case 1:
			if (!groupTab.isSelected()) {
				allTab.setSelected(false);
				groupTab.setSelected(true);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_shelter);
		setBackClickListener(this);
		setRightImageButton(R.drawable.ic_btn_search, this);
		this.setTitleText(getString(R.string.title_CourseShelterActivity));
		initViews(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Save Fragment's State
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Each fragment is saved only when it is not null; the keys must stay equal to those read
		// in initViews.
		if (allFragment != null)
			this.getSupportFragmentManager().putFragment(outState, "allFrag",
					allFragment);
		if (groupFragment != null) {
			this.getSupportFragmentManager().putFragment(outState, "groupFrag",
					groupFragment);
		}
		super.onSaveInstanceState(outState);
	}
}
