/*
 * Shows one order's history as two swipeable pages, details and photos, for an OrderInfo passed
 * serialized under "orderinfo" and exposed through getOrderInfo and getOrderId. Tab taps move the
 * ViewPager, and selectTab sets the two tab views' selected state from a page index. The fragment
 * instances are saved into the instance state and fetched back on recreation, so the pager is
 * given the restored fragments rather than new ones.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.fragment.HistoryInfoFragment;
import com.meltelin.douhui.fragment.HistoryPhotoFragment;
import com.meltelin.kuaike.bean.OrderInfo;

/**
 * 工单历史详情页.
 */
public class KWorkHistoryDetailActivity extends BaseFragActivity implements View.OnClickListener {

	/**
	 * 工单详情与照片的分页控件
	 */
	private ViewPager viewPager;

	/**
	 * "照片与定位"按钮
	 */
	private TextView photoTab;
	
	/**
	 * "工单详情"按钮
	 */
	private TextView detailTab;
	
	/**
	 * 工单详情fragment
	 */
	private HistoryInfoFragment detailFragment;
	
	HistoryPhotoFragment imageFragment;
	
	private FragmentTabsAdapter pagerAdapter;

	private OrderInfo orderInfo;

	/**
	 * Index 1 selects the photo tab and 0 the details tab. Any other index, or the tab that is
	 * already selected, changes nothing.
	 */
	final void selectTab(final int index){
		if(index == 1 && photoTab.isSelected() == false){
			photoTab.setSelected(true);
			detailTab.setSelected(false);
		}else if(index == 0 && detailTab.isSelected() == false){
			detailTab.setSelected(true);
			photoTab.setSelected(false);
		}
	}
	
	public OrderInfo getOrderInfo()
	{
		return this.orderInfo;
	}
	
	/**
	 * Relies on orderInfo being non-null, which onCreate ensures by finishing when the extra is
	 * missing.
	 */
	public String getOrderId()
	{
		return this.orderInfo.getFID();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout: //返回上一页面
			finish();
			break;
			
		case R.id.tab_1: //"工单详情"页
			// tab_1 maps to page 0 and tab_2 to page 1, matching the order in which onCreate adds
			// the fragments.
			viewPager.setCurrentItem(0, true);
			break;
			
		case R.id.tab_2: //照片页
			viewPager.setCurrentItem(1, true);
			break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kwork_history_detail);
		// The layout is set before the check, so a missing extra still closes the screen after
		// inflation.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
		
		if(orderInfo == null){
			finish();
			return;
		}		
		
		setBackClickListener(this);
		setTitleText("工单详情");
		findViewById(R.id.tab_4).setVisibility(View.GONE);
		
		detailTab = (TextView) findViewById(R.id.tab_1);
		detailTab.setOnClickListener(this);
		detailTab.setText("工单详情");
		detailTab.setSelected(true);
		// The photo tab listens on tab_2 while its label and selected state sit on the tab_3 view.
		findViewById(R.id.tab_2).setOnClickListener(this);
		photoTab = (TextView) findViewById(R.id.tab_3);
		photoTab.setText("照片与定位");
		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new FragmentTabsAdapter(this.getSupportFragmentManager(), this.app);
		
		// On recreation the fragment manager returns the instances saved in onSaveInstanceState
		// under the same keys.
		if(savedInstanceState != null){
			imageFragment = (HistoryPhotoFragment) getSupportFragmentManager().getFragment(savedInstanceState, "imageFragment");
			detailFragment = (HistoryInfoFragment) getSupportFragmentManager().getFragment(savedInstanceState, "detailFragment");
		}else{
			imageFragment = new HistoryPhotoFragment();
			detailFragment = new HistoryInfoFragment();
		}
		// The order of adding fixes the page indexes: details is 0 and photos is 1.
		pagerAdapter.addFragment(detailFragment);
		pagerAdapter.addFragment(imageFragment);
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HistoryDetailPageChangeListener(this));
	}
	
	@Override
	protected void onDestroy() {
		imageFragment = null;
		detailFragment = null;
		pagerAdapter = null;
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Fragments are saved only when set, because onCreate may have finished early before
		// creating them.
		if(imageFragment != null){
			this.getSupportFragmentManager().putFragment(outState, "imageFragment", imageFragment);
		}
		if(detailFragment != null){
			this.getSupportFragmentManager().putFragment(outState, "detailFragment", detailFragment);
		}
		super.onSaveInstanceState(outState);
	}
}
