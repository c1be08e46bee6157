/*
 * Shows a three-page introduction in a ViewPager with the back key disabled. The pages are
 * inflated into a list given to ViewPagerAdapter. Only the button on the last page, handled by
 * GuiderStartListener, leads on. onDestroy empties and drops the page list and adapter. The
 * page-change callbacks are implemented but do nothing.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.meltelin.douhui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuiderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {  

	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	
	private List<View> pageViews; 

	private void initPages(){
		pageViews = new ArrayList<View>();
		pageViews.add(layoutInflater.inflate(R.layout.guider_item1, null));
		pageViews.add(layoutInflater.inflate(R.layout.guider_item2, null));
		pageViews.add(layoutInflater.inflate(R.layout.guider_item3, null));
		
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		viewPager.setAdapter(pagerAdapter);
		// Index 2 is the third and last inflated page, so the start button only exists once the
		// user has swiped to the end.
		Button btn = (Button) pageViews.get(2).findViewById(R.id.guider_start_button);
		
		btn.setOnClickListener(new GuiderStartListener(this));
		
		viewPager.setOnPageChangeListener(this);
		
	}


	/**
	 * Left empty so the back key cannot skip or close the introduction; the start button is the
	 * only way on.
	 */
	@Override
	public void onBackPressed() {
        //禁用返回键
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {		
	}
	@Override
	public void onPageSelected(int arg0) {
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guider);
 
		initPages();
	}

	@Override
	protected void onDestroy() {
		// The page views are cleared and the references dropped when the screen is destroyed.
		pageViews.clear();
		pageViews = null; 
		pagerAdapter = null;
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
   

}
