/*
 * Holds a pull-to-refresh grid of job modules whose items are supplied from outside through
 * setJobs. Pulling down asks MainActivity to fetch the module config, and the spinner stays on
 * until stopRefresh is called. A local broadcast redraws the grid while the fragment exists. The
 * adapter is created in onActivityCreated and attached on the first onResume, so before that
 * setJobs and the refresh methods do nothing and hasItems returns false.
 */
package com.meltelin.douhui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.MainActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.JobModuleAdapter;
import com.meltelin.kuaike.bean.JobItemBean;

import java.util.List;

public class JobGridFragment extends Fragment{
	
	private GridView gridView;
	private SwipeRefreshLayout refreshLayout;	
	private MyApplication app;
	private LayoutInflater inflater;
	private JobModuleAdapter adapter;
	MainActivity activity;
	
	public JobGridFragment(){
	}
	public void refreshGrid(){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}		
	}
	
	public void setJobs(List<JobItemBean> list){
		// Items given before onActivityCreated are dropped, because the adapter does not exist
		// yet.
		if (adapter != null) {
			adapter.setItems(list);
			adapter.notifyDataSetChanged();			
		}
	}
	
	public boolean hasItems(){
		return adapter != null && adapter.hasMessageModule();
	}
	
	public void stopRefresh(){
		// Fails if called before onCreateView, where refreshLayout is assigned.
		refreshLayout.setRefreshing(false);
	}
	
	public void refreshAdapter(){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a MainActivity, or this cast throws.
		activity = (MainActivity) getActivity();
		app = (MyApplication) activity.getApplicationContext();	
		// JPushReceiver sends action_new_notify_msg_coming as a local broadcast
		LocalBroadcastManager.getInstance(app).registerReceiver(notifyReceiver, new IntentFilter("action_new_notify_msg_coming"));
		// Uses the inflater saved in onCreateView, which runs before this method.
		adapter = new JobModuleAdapter(activity, inflater);						
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {			
			@Override
			public void onRefresh() {
				// 通知去拉去服务器上当前岗位列表和配置
				activity.requestJobModuleConfig();	
			}
		});					
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.fragment_job_grid, null);
		gridView = (GridView) v.findViewById(R.id.grid);
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.common_list_layout);
		BaseActivity.initSwipeRefreshLayout(refreshLayout);
		return v;
	}
	
	BroadcastReceiver notifyReceiver = new BroadcastReceiver() {		
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshGrid();
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters through the same application context used to register in onActivityCreated.
		LocalBroadcastManager.getInstance(app).unregisterReceiver(notifyReceiver);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The adapter is attached on the first resume only; later resumes just redraw the grid.
		if (gridView.getAdapter() == null) {
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}		
	}
}
