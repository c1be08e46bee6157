/*
 * Lists the stored online orders of one type that belong to the logged-in user's phone number, and
 * shows an empty-state image when there are none. The type extra chooses the title and is
 * forwarded to KOnlineGuiderInstallActivity, both for a new order and for a copy of an existing
 * one. Both launches use request code 1, and a RESULT_OK reply reloads the list. The delete button
 * asks for confirmation through a TwoButtonDialog with OnlineListConfirmDeleteCallback, but only
 * when a row is checked.
 */
package com.meltelin.douhui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.OnlineListAdapter;
import com.meltelin.kuaike.bean.OnLineOrder;

import java.util.List;

public class KOnlineListActivity extends BaseActivity implements OnClickListener{

	private ListView listView = null ;
	OnlineListAdapter adapter = null ;
	private LayoutInflater inflater = null ;
    private ImageView emptyImage ;
	
	private LoginUser user =  null ;
	
	/**
	 * 0 and 2 get their own titles and any other value gets the third; the same value filters the
	 * query and is passed on.
	 */
	private int type = 0 ;

	/**
	 * Reloads from storage on every call and then sets the empty image from the adapter count. It
	 * depends on user being non-null, which onCreate ensures, and is skipped once onDestroy has
	 * nulled the adapter.
	 */
	final void refreshList() {
		if(adapter != null ) {
			List<OnLineOrder> datas = OnLineOrder.findOrderByTel(type, user.getTelNum());
			adapter.setData(datas);
            if(adapter.getCount() > 0) {
                emptyImage.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.VISIBLE);
            }
		}
	}
	
	/**
	 * The order is kept in the callback that the dialog runs on confirm.
	 */
	public void showCopyConfirm(OnLineOrder order){
		OnlineListConfirmOrderCallback callback = new OnlineListConfirmOrderCallback(this,order);
		TwoButtonDialog dialog = new TwoButtonDialog(this, "复制工单信息");
		dialog.setSureListener(callback).show();
	}
	
	/**
	 * A null order is ignored; the order id goes in copy_online_id, and request code 1 makes a
	 * successful return refresh the list.
	 */
	public void startCopyInstall(OnLineOrder order) {
		if(order != null ) {
			Intent intent = new Intent(this,KOnlineGuiderInstallActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("copy_online_id", order.getId());
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK for request code 1 triggers a reload; any other result leaves the list
		// as it is.
		if(resultCode == RESULT_OK ){
			if(requestCode == 1){//刷新列表
				refreshList();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.order_add_title:
			Intent intent = new Intent(this,KOnlineGuiderInstallActivity.class);
			intent.putExtra("type", type);
			startActivityForResult(intent, 1);
			break;
		// This button asks to delete the checked orders. With none checked it shows a toast only
		// if the list has rows; on an empty list it does nothing.
		case R.id.order_copy_title:
			if(adapter != null && adapter.isAnyChecked()) {
				TwoButtonDialog dialog = new TwoButtonDialog(this, "确定删除工单信息 ?");
				OnlineListConfirmDeleteCallback callback = new OnlineListConfirmDeleteCallback(this);
				dialog.setSureListener(callback).show();
			}else if(adapter != null && adapter.getCount() > 0){
				ToastUtil.showShortToast(this, "请至少选择一个");;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A logged-in user is required before any view is set, because the list query needs the
		// phone number.
		user = NetController.getInstance().getUser();
		if(user == null ) {
			Logger.log("OnlineListActivity User is null ... finish it");
			finish();
			return ;
		}

		this.setContentView(R.layout.online_list_activity);
		setBackClickListener(this);
		

		
		 
		type = getIntent().getIntExtra("type", 0);
		if(type == 0) {
			setTitleText("在线报装");
		}else if(type == 2){
			setTitleText("在线检测");
		}else {
			setTitleText("导购报装");
		}

		findViewById(R.id.order_add_title).setOnClickListener(this);
		findViewById(R.id.order_copy_title).setOnClickListener(this);
        emptyImage = (ImageView)findViewById(R.id.online_list_empty_image);
		listView = (ListView)findViewById(R.id.online_list);
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new OnlineListAdapter(this,inflater);
		listView.setAdapter(adapter);
		
		refreshList();
		
		
	}

	@Override
	protected void onDestroy() {
		if(adapter != null ) {
			adapter.release();
			adapter = null ;

		}
        // Clearing the background drawable's callback detaches the drawable from the image view
        // before the activity goes away.
        if(emptyImage != null && emptyImage.getBackground() != null) {
            emptyImage.getBackground().setCallback(null);
        }
		user = null ;
		inflater = null ;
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
