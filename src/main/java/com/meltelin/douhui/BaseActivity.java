/*
 * Base activity for the app's screens. It registers each activity with MyApplication in onCreate
 * and removes it in onDestroy. In onResume it makes the activity the application's current context
 * and stops any voice playback. setContentView looks up the title-bar and empty-view views, so the
 * title, button and empty-view helpers only work after it is called; the setters null-check their
 * views, and showEmptyView reads the empty-view stub directly. Also provides a lazily created
 * loading dialog, local broadcast registration through one shared receiver, and a lookup-or-create
 * flow for a two-person "_secret" chat group.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager.EMGroupStyle;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.dialog.LoadingDialog;
import com.meltelin.douhui.util.Logger;

import java.util.List;

public class BaseActivity extends Activity
{
	/**
	 * Set in onCreate; the register and destroy paths use it, so subclasses must call
	 * super.onCreate first.
	 */
	public MyApplication app = null;
	private LoadingDialog loadingDialog = null;
	
    protected LocalBroadcastManager localBroadcastManager = null;//local manager
	/**
	 * One receiver instance is shared by every register method and is unregistered once in
	 * onDestroy.
	 */
	private ActionReceiver contactReceiver = null;
	
	private TextView titleView = null;
	private LinearLayout backButton = null;
    public TextView rightButton;
    protected ImageButton rightImageButton;
    
    protected LayoutInflater layoutInflater = null;//instantiates a layout XML file into its corresponding View objects. 
    
    private ViewStub emptyViewStub = null;
    private View emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (MyApplication)getApplication();
		app.addActivity(this);
		layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		//Retrieves a LayoutInflater for use in creating Views from a resource.
	}
	
	@Override
	protected void onDestroy()
	{
		// Unregisters only if some register method created the manager.
		if(localBroadcastManager != null)
			localBroadcastManager.unregisterReceiver(contactReceiver);
		contactReceiver = null;
		localBroadcastManager = null;
		app.removeActivity(this);
		hideLoadingDialog();
		layoutInflater = null;
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		app.setContext(this);
		super.onResume();
		// Voice playback from another screen is stopped on every resume.
		HuanxinManager.getInstance().getVoicePlayer().stopPlaying();
	}
	
	/**
	 * Static so any screen can style its refresh layout: four progress colours and a large spinner
	 * that starts at offset 0, can be pulled down to 300, and rests at 200.
	 */
	public static void initSwipeRefreshLayout(SwipeRefreshLayout refreshLayout)
	{
		if (refreshLayout != null)
		{
			refreshLayout.setColorSchemeResources(R.color.swipefresh_progress_1,
	                R.color.swipefresh_progress_2,
	                R.color.swipefresh_progress_3,
	                R.color.swipefresh_progress_4);
			refreshLayout.setSize(SwipeRefreshLayout.LARGE);
			refreshLayout.setProgressViewOffset(true, 0, 300);
			refreshLayout.setProgressViewEndTarget(true, 200);
		}
	}
	
	/**
	 * Group creation runs on a background thread, so the result is handed to the UI thread here.
	 */
	private void postGroupResult(final EMGroup group, final boolean result)
	{
		runOnUiThread(new GroupCreateResultUi(this, result, group));
	}
	
	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// View references are refreshed on every setContentView; any id the new layout lacks
		// becomes null.
		titleView = (TextView) findViewById(R.id.title_name);
		backButton = (LinearLayout) findViewById(R.id.back_layout);
		rightImageButton = (ImageButton) findViewById(R.id.right_image_button);
        rightButton = (TextView) findViewById(R.id.right_button);
        emptyViewStub = (ViewStub)findViewById(R.id.empty_stub);
	}
	
	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		titleView = (TextView) findViewById(R.id.title_name);
		backButton = (LinearLayout) findViewById(R.id.back_layout);
		rightImageButton = (ImageButton) findViewById(R.id.right_image_button);
        rightButton = (TextView) findViewById(R.id.right_button);
        emptyViewStub = (ViewStub)findViewById(R.id.empty_stub);
	}
	
	public void setRightImageButton(int res, View.OnClickListener listener)
	{
		if (rightImageButton != null)
		{
			rightImageButton.setImageResource(res);
			rightImageButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * Binds the title bar of layouts that name its views btn_left, rightImageButton and btn_right:
	 * the listener gets their clicks.
	 */
	protected void initTitleBar(View.OnClickListener listener)
	{
		View leftButton = findViewById(R.id.btn_left);
		if (leftButton != null)
		{
			leftButton.setOnClickListener(listener);
		}
		// These ids differ from the ones setContentView looks up, and they replace the
		// right-button references only when present in the layout.
		if (findViewById(R.id.rightImageButton) != null)
		{
			rightImageButton = (ImageButton) findViewById(R.id.rightImageButton);
		}
		if (findViewById(R.id.btn_right) != null)
		{
			rightButton = (TextView) findViewById(R.id.btn_right);
		}
	}
	
	protected void setBackClickListener(View.OnClickListener listener)
	{
		if (backButton != null)
		{
			backButton.setOnClickListener(listener);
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
	
	protected void setRightTextAndClick(String title, View.OnClickListener listener)
	{
		if (rightButton != null)
		{
			rightButton.setText(title);
			rightButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * Icon and text are applied only on the first show, when the stub is inflated. Later calls
	 * just toggle visibility, so new arguments are ignored. An iconId of 0 or less keeps the
	 * layout's default icon.
	 */
	public void showEmptyView(boolean show, int iconId, String content)
	{
		if (show)
		{
			if (emptyView == null)
			{
				emptyView = emptyViewStub.inflate();
				TextView contentView = (TextView)emptyView.findViewById(R.id.empty_view_content);
				ImageView imageView = (ImageView)emptyView.findViewById(R.id.empty_view_icon);
				if (iconId > 0)
				{
					imageView.setImageResource(iconId);
				}
				contentView.setText(content);
			}
			else
			{
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		else if (emptyView != null)
		{
			emptyView.setVisibility(View.GONE);
		}
	}
	
	public void callPhone(String phoneNumber, String name)
	{
		// ACTION_CALL places the call directly instead of opening the dialer.
		Intent intent2 = new Intent(Intent.ACTION_CALL);
        intent2.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent2);
	}
	
	public boolean hideKeyboard(final EditText editText)
	{
		// Returns false only when the window's soft input mode is exactly STATE_HIDDEN. Otherwise
		// it asks to hide the keyboard for the edit text's window and returns true, even if the
		// keyboard was not showing.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Listens for contact deletions and deleted secret messages.
	 */
	public void registerContactReceivers()
	{
		if (localBroadcastManager == null)
		{
			localBroadcastManager = LocalBroadcastManager.getInstance(app);
		}
		if (contactReceiver == null)
		{
			contactReceiver = new ActionReceiver(this);
		}
		// One filter covers both actions, so the shared receiver gets contact deletions and
		// secret-message deletions.
		IntentFilter intentFilter = new IntentFilter("action_contact_delete");
		intentFilter.addAction("action_secret_msg_deleted");
		localBroadcastManager.registerReceiver(contactReceiver, intentFilter);	
	}
	
	protected void registerGroupNameReceiver()
	{
		if (localBroadcastManager == null)
		{
			localBroadcastManager = LocalBroadcastManager.getInstance(app);
		}
		if (contactReceiver == null)
		{
			contactReceiver = new ActionReceiver(this);
		}
		localBroadcastManager.registerReceiver(contactReceiver, new IntentFilter("action_groupname_changed"));
	}
	
	protected void registerContactDeleteReceiver()
	{
		if (localBroadcastManager == null)
		{
			localBroadcastManager = LocalBroadcastManager.getInstance(app);
		}
		if (contactReceiver == null)
		{
			contactReceiver = new ActionReceiver(this);
		}
		localBroadcastManager.registerReceiver(contactReceiver, new IntentFilter("action_contact_delete"));		
	}
	
	/**
	 * Reuses one dialog and avoids showing it twice.
	 */
	public void showLoadingDialog()
	{
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this);
		}
		if (!loadingDialog.isShowing())
		{
			loadingDialog.show();
		}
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
	
	/**
	 * Dropping the reference makes the next show build a new dialog. A failing dismiss is logged
	 * and swallowed.
	 */
	public void hideLoadingDialog()
	{
		try
		{
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
		catch (Exception ex)
		{
			Logger.log("BaseActivity hideWaitLoadingDialog ex:"+ex.toString());
		}
	}
	
	/**
	 * Opens a chat with the given id and finishes this screen, so back does not return here.
	 */
	protected void startSingleChat(String userId)
	{	
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("chatType", 4);
		intent.putExtra("userId", userId);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Does nothing for an empty or null userId. It searches the joined groups whose names end in
	 * "_secret". A group matches if its name contains both user ids, e.g. current user "a" and
	 * userId "b" match "a_b_secret", or if it has exactly two members who are these two users. A
	 * match opens that group's chat at once.
	 */
	protected void startSecretChat(String userId)
	{
		if (!TextUtils.isEmpty(userId))
		{
			Logger.log("BaseActivity startSecretModeAfterSelectTel :"+userId);
			EMGroup resultGroup = null;
			List<EMGroup> groupList = EMClient.getInstance().groupManager().getAllGroups();
			if (groupList != null)
			{
				for (EMGroup group : groupList)
				{
					if (group.getGroupName() != null && group.getGroupName().endsWith("_secret"))
					{
						Logger.log("BaseActivity startSecretModeAfterSelectTel groupName:"+group.getGroupName());
						if (group.getGroupName().contains(userId)&& group.getGroupName().contains(EMClient.getInstance().getCurrentUser()))
						{
							resultGroup = group;
							break;
						}
						else
						{
							List<String> groupMembers = group.getMembers();
							if (groupMembers != null && groupMembers.size() == 2 && groupMembers.contains(userId) && groupMembers.contains(EMClient.getInstance().getCurrentUser()))
							{
								resultGroup = group;
								break;
							}
						}
					}
				}
			}
			if (resultGroup != null)
			{
				startSingleChat(resultGroup.getGroupId());
			}
			else
			{
				// No match: a loading dialog is shown, and GroupCreateResultUi receives the
				// creation result on the UI thread.
				showLoadingDialog();
				final EMGroupOptions option = new EMGroupOptions();
				// At most two members, and only the owner may invite, so the group stays a private
				// pair.
				option.maxUsers = 2;
				option.style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// The name follows the pattern current_user + "_" + userId + "_secret",
							// which the "_secret" suffix search above finds again. createGroup is a
							// blocking network call, so it runs on this thread.
							EMGroup msgGroup = EMClient.getInstance().groupManager().createGroup(EMClient.getInstance().getCurrentUser()+"_"+userId+"_secret", "", new String[]{userId}, "_secret", option);
							postGroupResult(msgGroup, true);
						}
						catch (HyphenateException e)
						{
							// Creation failure is reported as false with a null group.
							postGroupResult(null, false);
						}
					}
				}).start();
			}
		}
	}
	
}
