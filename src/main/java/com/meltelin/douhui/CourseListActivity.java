/*
 * Shows two instances of the same course-list fragment in a pager, told apart only by their
 * extra_type argument: 4 for courses in progress (page 0) and 5 for finished courses (page 1). It
 * reuses the course-detail tab layout with the third tab hidden. Tab clicks move the pager, and
 * selectTab keeps the highlighted tab in step with the page. Both fragments are saved under fixed
 * keys and taken back on recreation.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.fragment.CourseListFragment;

/**课程在修/结业**/
public class CourseListActivity extends  BaseFragActivity implements View.OnClickListener{

	private TextView ingTabView;
	private TextView endedTabView;
	private ViewPager viewPager;
	private FragmentTabsAdapter pagerAdapter;
	CourseListFragment ingFragment;
	CourseListFragment endedFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail_tab);
		setTitleText(this.getString(R.string.title_course_detail));
		setBackClickListener(this);
		ingTabView=(TextView) findViewById(R.id.profile_tab_unselected);
		ingTabView.setOnClickListener(this);
		ingTabView.setText("在修");
		findViewById(R.id.common_tab_three_layout).setVisibility(View.GONE);//不显示
		// Clicking anywhere on this layout moves to page 1; the finished-courses label is looked
		// up inside it.
		RelativeLayout tabLayout =(RelativeLayout) findViewById(R.id.profile_tab_unselected_layout);
		tabLayout.setOnClickListener(this);
		endedTabView=(TextView) tabLayout.findViewById(R.id.profile_tab_selected);
		endedTabView.setText("已结业");
		ingTabView.setSelected(true);
		
		viewPager=(ViewPager) findViewById(R.id.pager);
		pagerAdapter=new FragmentTabsAdapter(getSupportFragmentManager(), getApplicationContext());
		// Restored fragments keep their original extra_type arguments, so new arguments are set
		// only when the fragments are first created.
		if(savedInstanceState !=null){
			ingFragment=(CourseListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "ingFrag");
			endedFragment=(CourseListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "endFrag");
		}else{
			Bundle arg=new Bundle();
			arg.putInt("extra_type", 4);//在修课程
			ingFragment=new CourseListFragment();
			ingFragment.setArguments(arg);
			arg=new Bundle();
			arg.putInt("extra_type", 5);//已结业
			endedFragment=new CourseListFragment();
			endedFragment.setArguments(arg);
		}
		// The order added gives page 0 to in-progress courses and page 1 to finished ones,
		// matching onClick and selectTab.
		pagerAdapter.addFragment(ingFragment);
		pagerAdapter.addFragment(endedFragment);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CourseListPageChangeListener(this));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			finish();
			break;
		case R.id.profile_tab_unselected:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.profile_tab_unselected_layout:
			viewPager.setCurrentItem(1, true);
			break;
		}
	}
	/**
	 * Page 0 highlights the in-progress tab and page 1 the finished tab; other values, or a tab
	 * that is already selected, change nothing.
	 */
	void selectTab(int page){
		if(page==0 && !ingTabView.isSelected()){
			ingTabView.setSelected(true);
			endedTabView.setSelected(false);
		}else if(page==1 && !endedTabView.isSelected()){
			ingTabView.setSelected(false);
			endedTabView.setSelected(true);
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreate, or recreation would build new fragments
		// beside the restored ones.
		if(ingFragment!=null){
			getSupportFragmentManager().putFragment(outState, "ingFrag", ingFragment);
		}
		if(endedFragment!=null){
			getSupportFragmentManager().putFragment(outState, "endFrag", endedFragment);
		}
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}


}
