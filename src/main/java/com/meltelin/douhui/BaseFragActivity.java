/*
 * FragmentActivity counterpart of BaseActivity. It has the same registration with MyApplication,
 * title-bar lookups in setContentView, loading dialog and local broadcast registration, but uses a
 * BaseFragReceiver. It also exposes the root layout and a right-button click setter. The title-bar
 * setters null-check their views, so they work only after setContentView finds them.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.dialog.LoadingDialog;
import com.meltelin.douhui.util.Logger;

public class BaseFragActivity extends FragmentActivity
{
	public MyApplication app = null;
	private LoadingDialog loadingDialog = null;
	
    protected LocalBroadcastManager localBroadcastManager = null;
	
	/**
	 * Shared by both register methods and unregistered once in onDestroy.
	 */
	private BaseFragReceiver groupNameReceiver = null;
	
	private TextView titleView = null;
	private LinearLayout backButton = null;
    
	public RelativeLayout rootLayout;
    private TextView rightButton;
    protected ImageButton rightImageButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (MyApplication)getApplication();
		app.addFragActivity(this);
	}
	
	@Override
	protected void onDestroy()
	{
		if(localBroadcastManager != null)
			localBroadcastManager.unregisterReceiver(groupNameReceiver);
		groupNameReceiver = null;
		localBroadcastManager = null;
		// Unlike BaseActivity, super.onDestroy runs before the activity is removed from the
		// application and its dialog is hidden.
		super.onDestroy();
		app.removeFragActivity(this);
		hideLoadingDialog();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Here the context is set after super.onResume, and no voice playback is stopped.
		app.setContext(this);
	}
	
	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// root_layout is cast to RelativeLayout, so a layout with another view type under that id
		// fails here.
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		titleView = (TextView) findViewById(R.id.title_name);
		backButton = (LinearLayout) findViewById(R.id.back_layout);
		rightImageButton = (ImageButton) findViewById(R.id.right_image_button);
        rightButton = (TextView) findViewById(R.id.right_button);
	}
	
	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		titleView = (TextView) findViewById(R.id.title_name);
		backButton = (LinearLayout) findViewById(R.id.back_layout);
		rightImageButton = (ImageButton) findViewById(R.id.right_image_button);
        rightButton = (TextView) findViewById(R.id.right_button);
	}
	
	public void setRightImageButton(int res, View.OnClickListener listener)
	{
		if (rightImageButton != null)
		{
			rightImageButton.setImageResource(res);
			rightImageButton.setOnClickListener(listener);
		}
	}
	
	protected void setBackClickListener(View.OnClickListener listener)
	{
		if (backButton != null)
		{
			backButton.setOnClickListener(listener);
		}
	}
	
	protected void setRightClickListener(View.OnClickListener listener)
	{
		if (rightButton != null)
		{
			rightButton.setOnClickListener(listener);
		}
	}
	
	protected void setTitleText(String title)
	{
		if (titleView != null)
		{
			titleView.setText(title);
		}
	}
	
	protected void setRightText(String title)
	{
		if (rightButton != null)
		{
			rightButton.setText(title);
		}
	}
	
	public void callPhone(String phoneNumber, String name)
	{
		Intent intent2 = new Intent(Intent.ACTION_CALL);
        intent2.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent2);
	}
	
	public Handler getHandler()
	{
		// Returns null in this class.
		return null;
	}
	
	protected void registerContactDeleteReceiver()
	{
		if (localBroadcastManager == null)
		{
			localBroadcastManager = LocalBroadcastManager.getInstance(app);
		}
		if (groupNameReceiver == null)
		{
			groupNameReceiver = new BaseFragReceiver(this);
		}
		localBroadcastManager.registerReceiver(groupNameReceiver, new IntentFilter("action_contact_delete"));
	}
	
	protected void registerGroupNameReceiver()
	{
		if (localBroadcastManager == null)
		{
			localBroadcastManager = LocalBroadcastManager.getInstance(app);
		}
		if (groupNameReceiver == null)
		{
			groupNameReceiver = new BaseFragReceiver(this);
		}
		localBroadcastManager.registerReceiver(groupNameReceiver, new IntentFilter("action_groupname_changed"));
	}
	
	/**
	 * Unlike showLoadingWithMessage, it calls show even when the dialog is already showing.
	 */
	public void showLoading()
	{
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
	}
	
	public void showLoadingWithMessage(String message)
	{
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setMessage(message);
		if (!loadingDialog.isShowing())
		{
			loadingDialog.show();
		}
	}
	
	public void hideLoadingDialog()
	{
		try
		{
			if (loadingDialog != null)
			{
				// After dismissal the reference is cleared, so the next show builds a fresh
				// dialog; errors are only logged.
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
		catch (Exception ex)
		{
			Logger.log("BaseActivity hideWaitLoadingDialog ex:"+ex.toString());
		}
	}
	
	protected void sendOrderStatusBroadcast()
	{
		// Uses the global sendBroadcast, not localBroadcastManager, so only receivers registered
		// on a Context get it.
		sendBroadcast(new Intent("order_status_changed"));
	}
	
}
