/*
 * Hosts the conversation list fragment and refreshes it from several places: onResume, message 1
 * on its Handler, reload and onConversationDeleted. refreshConversations posts message 1 to a
 * Handler created in onCreate, so the refresh runs on that Handler's thread, not the caller's.
 * showPopupMenu drops a menu below the title bar's right image button, and its two entries start
 * group-chat selection or the contact list. The chat message listener and the contact/group
 * broadcast receiver are registered in onCreate and removed in onDestroy.
 */
package com.meltelin.douhui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.fragment.ConversationListFragment;
import com.meltelin.douhui.storage.bean.LoginUser;

/**
 * 对话列表
 */
public class MsgListActivity extends BaseFragActivity implements Handler.Callback, View.OnClickListener, Reloadable {
	/**
	 * Created on first show and set to null on dismiss, so each show after a dismiss builds a new
	 * PopupWindow around the same inflated view.
	 */
	private PopupWindow popupMenu;
	private MsgListChangeReceiver contactReceiver;

	ConversationListFragment conversationFragment = null;
	private Handler handler = null;
	private LayoutInflater inflater = null;
	private View popupView = null;

	/**
	 * Added to the chat manager in onCreate and removed in onDestroy.
	 */
	EMMessageListener messageListener = new ChatMessageListener(this);

	final void showPopupMenu() {
		if (popupView == null)
			popupView = inflater.inflate(R.layout.contacts_popup_menu, null);

		int contentSize = getResources().getDimensionPixelSize(R.dimen.popup_menu_width);
		if (popupMenu == null) {
			popupMenu = new PopupWindow(popupView, contentSize, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}

		// Click listeners are set again on every show; both entries lead to onClick.
		RelativeLayout layout = (RelativeLayout) popupView.findViewById(R.id.popup_group_chat);
		layout.setOnClickListener(this);
		layout = (RelativeLayout) popupView.findViewById(R.id.popup_contacts);
		layout.setOnClickListener(this);

		// 设置背景
		popupMenu.setOutsideTouchable(true);
		Drawable drawable = getResources().getDrawable(R.drawable.popup_menu_right_background);
		popupMenu.setBackgroundDrawable(drawable);
		popupMenu.showAsDropDown(rightImageButton);
	}

	private void dismissPopupMenu() {
		if (popupMenu != null) {
			if (popupMenu.isShowing()) {
				popupMenu.dismiss();
			}
			popupMenu = null;
		}
	}

	final void refreshConversations() {
		// After onDestroy the handler is null and the request is ignored; otherwise the refresh
		// runs later in handleMessage with code 1.
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Called on the main thread by DeleteConversationTask once the conversation is deleted.
	 */
	public void onConversationDeleted() {
		hideLoadingDialog();
		if (conversationFragment != null) {
			conversationFragment.refreshList();
		}
	}

	@Override
	public void reload() {
		if (conversationFragment != null) {
			conversationFragment.refreshAdapter();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			conversationFragment.refreshList();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.popup_group_chat) {
			dismissPopupMenu();
			startActivity(new Intent(this, GroupChatSelectOneActivity.class));
		} else if (v.getId() == R.id.popup_contacts) {
			dismissPopupMenu();
			Intent intent = new Intent(this, ContactListActivity.class);
			intent.putExtra("extra_need_search", true);
			intent.putExtra("extra_type", 2);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_list);

		setBackClickListener(new CloseClickListener(this));
		setRightImageButton(R.drawable.contacts_plus_right, new MsgListRefreshClickListener(this));

		handler = new Handler(this);

		// Logs in to the chat service with the user's phone number only when the SDK reports no
		// earlier login and a cached user exists.
		if (!EMClient.getInstance().isLoggedInBefore()) {
			LoginUser user = NetController.getInstance().getUser();
			if (user != null) {
				HuanxinManager.getInstance().login(user.getTelNum());
			}
		}
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 消息对话列表视图
		conversationFragment = new ConversationListFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.msg_conversation_fragment, conversationFragment)
				.commit();

		EMClient.getInstance().chatManager().addMessageListener(messageListener);

		registerGroupNameReceiver();

		// 注册联系人改变信息
		contactReceiver = new MsgListChangeReceiver(this);
		// One receiver covers three local actions: contact changed, contact deleted and group
		// changed.
		IntentFilter filter = new IntentFilter("action_contact_changed");
		filter.addAction("action_contact_delete");
		filter.addAction("action_group_changed");
		localBroadcastManager.registerReceiver(contactReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Releases the receiver, the pending Handler messages and the chat listener that onCreate
		// set up.
		localBroadcastManager.unregisterReceiver(contactReceiver);
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		contactReceiver = null;

		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes a shown menu when leaving, so it does not stay up while the screen is paused.
		dismissPopupMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return to the screen, so changes made elsewhere appear.
		if (conversationFragment != null)
			conversationFragment.refreshList();
	}

}
