/*
 * Pairs a recommended-courses fragment (page 0) with a category fragment (page 1) in a pager. It
 * reuses the course-detail tab layout with its third tab hidden. Both fragments are saved under
 * fixed keys and taken back on recreation. The title-bar button opens the shared search screen
 * with type 3.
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
import com.meltelin.douhui.fragment.CourseLibraryFragment;

/**课程**/
public class CourseLibraryActivity extends BaseFragActivity implements View.OnClickListener{

	private ViewPager viewPager;
	private FragmentTabsAdapter pagerAdapter;
	private RelativeLayout groupTabLayout;
	private TextView groupTabView;
	private TextView adviseTabView;
	private CourseLibraryFragment adviseFragment;
	CommTypeFragment groupFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail_tab);//采用detail布局完成
		
		setBackClickListener(this);
		setTitleText(this.getString(2131099876));
		setRightImageButton(R.drawable.ic_title_search, this);
		findViewById(R.id.common_tab_three_layout).setVisibility(View.GONE);//不显示
		// Page 1 is reached by clicking the layout that holds the "selected" text view, and page 0
		// by clicking the "unselected" text itself.
		groupTabLayout=(RelativeLayout) findViewById(R.id.profile_tab_unselected_layout);
		groupTabView=(TextView) findViewById(R.id.profile_tab_selected);
		groupTabView.setText(this.getString(R.string.course_library));
		adviseTabView=(TextView)findViewById(R.id.profile_tab_unselected);
		adviseTabView.setText(this.getString(R.string.course_library_top_recommond));
		adviseTabView.setOnClickListener(this);
		groupTabLayout.setOnClickListener(this);
		adviseTabView.setSelected(true);
		viewPager=(ViewPager) findViewById(R.id.pager);
		// Restored fragments keep the arguments they were created with, so extra_type 4 is set
		// only when the category fragment is first made.
		if(savedInstanceState!=null){
			adviseFragment =(CourseLibraryFragment) getSupportFragmentManager().getFragment(savedInstanceState, "adviseFragment");
			groupFragment=(CommTypeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "groupFragment");
		}else{
			adviseFragment=new CourseLibraryFragment();
			groupFragment=new CommTypeFragment();
			Bundle arg=new Bundle();
			arg.putInt("extra_type", 4);
			groupFragment.setArguments(arg);
		}
		// The fragment order gives the pages: recommended is 0 and category is 1, matching onClick
		// and selectTab.
		pagerAdapter=new FragmentTabsAdapter(getSupportFragmentManager(),app);
		pagerAdapter.addFragment(adviseFragment);
		pagerAdapter.addFragment(groupFragment);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CourseLibraryPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			finish();
			break;
		case R.id.right_image_button:
			Intent it=new Intent(this,CommonSearchActivity.class);
	 		it.putExtra("type", 3);
	 		startActivity(it);
			break;
		case R.id.profile_tab_unselected_layout:
			viewPager.setCurrentItem(1,true);
			break;
		case R.id.profile_tab_unselected:
			viewPager.setCurrentItem(0,true);
			break;
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Each fragment is saved on its own when present, under the same keys that onCreate reads
		// back.
		if(adviseFragment!=null){
			getSupportFragmentManager().putFragment(outState, "adviseFragment", adviseFragment);
		}
		if(groupFragment !=null){
			getSupportFragmentManager().putFragment(outState, "groupFragment", groupFragment);
		}
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Only the references are dropped here; the fragment manager still owns the fragments
		// themselves.
		adviseFragment=null;
		groupFragment=null;
		pagerAdapter=null;
		super.onDestroy();
	}
	/**
	 * Item 1 selects the category tab and item 0 the recommended tab; other values, or a tab that
	 * is already selected, change nothing.
	 */
	void selectTab(int item){
		if(item==1&&!groupTabView.isSelected()){
			groupTabView.setSelected(true);
			adviseTabView.setSelected(false);
		}else if(item==0&&!adviseTabView.isSelected()){
			adviseTabView.setSelected(true);
			groupTabView.setSelected(false);
		}
	}

}
