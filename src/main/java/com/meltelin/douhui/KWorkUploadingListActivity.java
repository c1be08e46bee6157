/*
 * Lists the work sheets waiting to upload. On creation it wires the title bar and registers a
 * receiver for the "uploading_ok" broadcast. It then starts a first load and starts
 * UploadOrderService with fid "-1". Loads run through WorkUploadingLoadTask, and the loading flag
 * stops a second task from starting while one is marked as running.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.meltelin.douhui.upload.UploadOrderService;
import com.meltelin.kuaike.bean.WorkSheet;

import java.util.List;

public class KWorkUploadingListActivity extends BaseActivity implements View.OnClickListener{
	List<WorkSheet> workSheets = null;
	WorkSheetAdapter adapter = null;
	/**
	 * Set to true before each task starts; while it stays true, loadData does nothing, so repeated
	 * refresh taps cannot stack tasks.
	 */
	boolean loading = false;
	int pageIndex = 0;
	ListView listView;
	ImageView imageView;
	private UploadRefreshReceiver uploadReceiver = null;
	final void loadData(){
		if(!loading){
			loading = true;
			new WorkUploadingLoadTask(KWorkUploadingListActivity.this).execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			this.onBackPressed();
			break;
		case R.id.btn_refresh:
			loadData();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int layout_id = R.layout.activity_kwrok_waiting_upload; 
		setContentView(layout_id);
		setBackClickListener(this);
		setTitleText("等待上传的工单");
		
		ImageButton imageButton = (ImageButton)findViewById(R.id.btn_refresh);
		imageButton.setBackgroundResource(R.drawable.k_titlebar_icon_press_bg);
		imageButton.setOnClickListener(this);
		imageView = (ImageView)findViewById(R.id.image);
		listView = (ListView)findViewById(R.id.workSheetListView);

		uploadReceiver = new UploadRefreshReceiver(this);
		// Registered here and unregistered in onDestroy; the field is nulled there so a later pass
		// skips unregisterReceiver, which throws for a receiver that is no longer registered.
		registerReceiver(uploadReceiver, new IntentFilter("uploading_ok"));
		loadData();
		final Intent service = new Intent(KWorkUploadingListActivity.this,UploadOrderService.class);
		service.putExtra("fid", "-1");
		startService(service);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	protected void onDestroy() {
		if(null != uploadReceiver) {
			unregisterReceiver(uploadReceiver);
			uploadReceiver = null;
		}
		// Resets paging and drops the list and adapter references before the superclass teardown.
		pageIndex = 0;
		if(null != workSheets){
			workSheets.clear();
			workSheets = null;
		}
		if(null != adapter){
			adapter = null;
		}
		// layoutInflater comes from BaseActivity and is released together with this screen's own
		// references.
		layoutInflater = null;
		super.onDestroy();
		System.gc();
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
