/*
 * Settings page for one group chat, backed by the Hyphenate EMGroup and EMConversation looked up
 * by the groupId extra. onCreate finishes early when the id, login user or local group is missing;
 * otherwise it draws up to four member heads, decides owner status, and starts a background sync.
 * Slow work (sync, rename, block toggle, leave) runs on new threads behind a loading dialog, while
 * results come back through runOnUiThread, reload or the Handler created in onCreate. Member
 * adding and removing go through picker activities that exchange phone-number lists via CacheUtil
 * keys "groupMember" and "contacts", and adding is sent to NetController with this Handler.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.meltelin.douhui.adapter.ContactItem;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.GroupNameDialog;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class GroupChatSettingActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener ,Reloadable{

	private ContactHeadLayout memberHead1;
	
	private ContactHeadLayout memberHead2;
	
	private ContactHeadLayout memberHead3;
	
	private ContactHeadLayout memberHead4;
	
	private TextView memberName1;
	
	private TextView memberName2;
	
	private TextView memberName3;
	private TextView memberName4;
	
	private ImageView memberAvatar1;
	
	private ImageView memberAvatar2;
	
	private ImageView memberAvatar3;
	
	private ImageView memberAvatar4;
	
	/**
	 * 群屏蔽消息开关
	 */
	SwitchView msgBlockSwitch = null;

	/**
	 * 群名称设置按钮
	 */
	private LinearLayout groupNameLayout = null;

	private RelativeLayout membersLayout = null;

	private TextView extraText = null;

	/**
	 * 群名称显示
	 */
	TextView groupNameText = null;
	/**
	 * 群成员个数显示
	 */
	private TextView memberCountText = null;

	/**
	 * 群退出,解散
	 */
	private Button quitButton = null;
	/**
	 * 分割线
	 */
	private View divider = null;
	/**
	 * 清空聊天按钮
	 */
	private TextView clearChatText = null;
	/**
	 * 添加联系人按钮
	 */
	private ImageView addMemberButton = null;

	/**
	 * 移除联系人按钮
	 */
	private ImageView removeMemberButton = null;

	/**
	 * 群组id
	 */
	String groupId = null;
	/**
	 * 当前用户Id
	 */
	private String currentUser = null;

	/**
	 * May be null if no local conversation exists; the clear-history dialog is then not offered.
	 */
	EMConversation conversation = null;

	/**
	 * Set only in onCreate when the group owner equals the logged-in Hyphenate user; it gates
	 * removal, renaming and block toggling, and picks the dissolve or quit wording.
	 */
	boolean isOwner = false;

	private LoginUser loginUser = null;
	/**
	 * 消息处理器
	 */
	Handler handler = null;

	/**
	 * 群信息对象
	 */
	EMGroup group;

	/**
	 * 显示部分联系人头像
	 */

	private void showMemberHeads(List<String> itemIDs) {
		// Only the first four ids fill the four head slots, and a null list draws nothing.
		int count = itemIDs == null ? 0 : itemIDs.size();

		TextView[] tv_name = { memberName1, memberName2, memberName3,
				memberName4 };
		ImageView[] imageViews = { memberAvatar1, memberAvatar2, memberAvatar3,
				memberAvatar4 };
		int iconSize = this.getResources().getDimensionPixelSize(
				R.dimen.contact_head_icon_size);

		// Group-member records for all ids are loaded in one query, so the loop below only
		// searches this list.
		List<GroupMemContact> gmcs = GroupMemContact.findInByTels(itemIDs);
		for (int i = 0; i < tv_name.length && i < count; i++) {

			String name = itemIDs.get(i);
			String avatar;

			// Names come, in order, from a known company contact (its name unless empty or the
			// placeholder "未知"), from the logged-in user when the id is their phone number, or
			// from the preloaded group-member record; with no match the id itself stays as the
			// name and there is no avatar.
			CompanyContacts cc = HuanxinManager.getInstance().findContact(name);
			
			if(cc != null){
				avatar = cc.getAvater();
				if(!TextUtils.isEmpty(cc.getName()) && !"未知".equals(cc.getName()))
					name = cc.getName();
			}else if(loginUser.getTelNum().equals(name)){
				avatar = loginUser.getUserAvaterPath();
				name = loginUser.getRealName();
			}else{
				GroupMemContact contact =GroupMemContact.getGroupContactByListAndTel(gmcs, name);
				if(contact != null){
					avatar = contact.getUserAvaterPath();
					name = contact.getName();
				}else{
					avatar = null;
				}
			}

			// Only the last character of the name is drawn, for example "Alice" shows "e"; an
			// empty name shows "#".
			if (TextUtils.isEmpty(name))
				tv_name[i].setText("#");
			else
				tv_name[i].setText(name.substring(name.length() - 1,
						name.length()));

			if (!TextUtils.isEmpty(avatar))
				ImageController.loadHeadImage(avatar, imageViews[i], iconSize);
			else
				imageViews[i].setImageBitmap(null);
		}

	}

	/**
	 * 屏蔽或解除对群消息的屏蔽
	 * 
	 * @param isClose
	 *            开启或关闭屏蔽
	 */
	private void refreshGroup(boolean isClose) {
		// The dialog goes up before the thread starts; the task receives this activity so it can
		// report back, and showBlockResult returns that result to the UI thread.
		showLoadingDialog();
		Thread t = new Thread(new ToggleBlockMsgTask(this,isClose));
		t.start();
	}

	/**
	 * 在主线程中处理屏蔽操作的结果
	 */
	final void showBlockResult(boolean isClose, boolean success) {
		// Package-visible so helper classes in this package can call it from a worker thread; the
		// result is always handed to the UI thread before views change.
		runOnUiThread(new ToggleBlockResultUi(this, isClose, success));
	}

	/**
	 * 获取和显示群组的信息
	 */
	private void fetchGroupDetails() {
		// Group details are synced on a separate thread behind the loading dialog; onCreate and a
		// successful member add both use this.
		showLoadingDialog();
		Thread t = new Thread(new GroupChatSyncTask(this));
		t.start();
	}

	/**
	 * 设置新的群名称
	 * 
	 * @param newName
	 *            新群名称
	 */
	final void renameGroup(String newName) {
		showLoadingDialog();
		Thread t = new Thread(new GroupNameChanger(this,newName));
		t.start();
	}

	/**
	 * 刷新群成员显示，布局和显示对象发生改变
	 */
	private void refreshMemberViews() {
		// Reads the group's current member list, so it must run after group has been loaded or
		// synced.
		List<String> ms = group.getMembers();
		int count = ms == null ? 0 : ms.size();

		memberCountText.setText(getString(R.string.group_members_count, count));
		// The array runs from head 4 down to head 1, so hiding from the front removes the
		// right-most heads first; with 2 members vs[0] and vs[1] (heads 4 and 3) are hidden and
		// heads 2 and 1 shown, matching the two names showMemberHeads writes into slots 1 and 2.
		ContactHeadLayout[] vs = { memberHead4, memberHead3, memberHead2,
				memberHead1 };
		showMemberHeads(ms);

		// With 0 members the first loop hides all four and the second loop starts at 4 and does
		// nothing.
		if (count < 4) {
			for (int i = 0; i < 4 - count; i++)
				vs[i].setVisibility(View.GONE);
			for (int i = 4 - count; i < 4 && i >= 0; i++)
				vs[i].setVisibility(View.VISIBLE);

		} else {
			memberHead4.setVisibility(View.VISIBLE);
			memberHead3.setVisibility(View.VISIBLE);
			memberHead2.setVisibility(View.VISIBLE);
			memberHead1.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 发送群名称变化的即时消息广播给群成员通知名称变更
	 * 
	 * @param name
	 *            更名后的新群名称
	 */
	final void sendGroupRenameCmd(String name) {

		// Builds a CMD message to the whole group carrying the group id and new name as
		// attributes, so other members' clients can update the name without a visible chat
		// message.
		EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
		EMCmdMessageBody cmdBody = new EMCmdMessageBody(
				"action_groupname_changed");
		cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
		cmdMsg.addBody(cmdBody);
		cmdMsg.setTo(groupId);
		cmdMsg.setAttribute("group_id", groupId);
		// 用于接收方刷新群名称
		cmdMsg.setAttribute("group_newname", name);
		EMClient.getInstance().chatManager().sendMessage(cmdMsg);
	}

	/**
	 * 清空该组聊天记录
	 */
	private void showClearChatDialog() {
		// Without a local conversation there is no history to clear, so no dialog is shown.
		if (conversation != null)
			new TwoButtonDialog(GroupChatSettingActivity.this, "确定要清空该群的聊天记录?")
					.setSureListener(new GroupChatClearHistoryListener(this))
					.show();
	}

	/**
	 * 退出或解散该群并刷新所在群列表
	 */
	final void reloadGroupFromServer(){
		// Despite its name this starts GroupChatLeaveTask on a new thread behind the loading
		// dialog.
		showLoadingDialog();
		Thread t = new Thread(new GroupChatLeaveTask(this));
		t.start();
	}

	// 刷新群名称和数量
	@Override
	public void reload() {
		if(group != null){
			groupNameText.setText(group.getGroupName());
			// 刷新群成员显示，布局和显示对象发生改变
			refreshMemberViews();
			if (group.isMsgBlocked()) {
				msgBlockSwitch.setOpend(true);
			} else {
				msgBlockSwitch.setOpend(false);
			}
		}
	}

	/**
	 * Every message first hides the loading dialog. Results arrive as msg.obj holding the string
	 * form of a boolean, parsed with Boolean.valueOf, so anything other than "true" (ignoring
	 * case) counts as failure.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		try {
		hideLoadingDialog();
		Object data  = msg.obj;			
		switch(msg.what){
		case 17://显示群成员头像
			if (msg.arg1 == 1 && msg.arg2 == 1) {
					if(group == null) break;
					showMemberHeads(group.getMembers());
				}
					break;
			
			// Both codes are handled alike: on success the local conversation and the stored
			// invite messages for this group are deleted, the result code is set to 1 before
			// finishing, and the toast depends on isOwner.
			case 178:
			case 180: {

				//服务器删了该组，但是环信本地还会留有该组的会话信息
				if (data == null || !(data instanceof String)) {
				} else {
					boolean success = Boolean.valueOf((String) data);
					if (success) {
						//删除聊天记录
						EMClient.getInstance().chatManager().deleteConversation(groupId, true);
						//删除通知会话
						InviteMessage.deleteMsgByName(groupId);
						setResult(1);
						finish();
						if (isOwner)
							ToastUtil.showShortToast(app, "成功解散该群");
						else
							ToastUtil.showShortToast(app, "成功退出该群");

					} 
				}
				break;
			}

			// A successful add refetches group details so the new members show; on failure only a
			// toast is shown and the page stays as it was.
			case 179: {
				// 添加群成员的结果
				if (data != null && data instanceof String
						&& Boolean.valueOf((String) data)) {
					ToastUtil.showShortToast(app, "成员添加成功");
					// Reloads the group from the server off the UI thread so that the new members
					// appear; on failure the page is left as it was.
					fetchGroupDetails();
				}
				else
					ToastUtil.showShortToast(app, "成员添加失败,请稍后再试");
				break;
			}
			
			}
		} catch (Exception e) {
		}

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request 1 is the add-member picker, which leaves its selection under "contacts";
			// request 2 is the remove screen, after which only the member heads are redrawn.
			if (requestCode == 1) {// 添加群成员
				List<ContactItem> items = null;
				Object obj = CacheUtil.get("contacts",true);
				if(obj != null)
					items = (List<ContactItem>) obj;
				int selectCount = items == null ? 0 : items.size();
				Logger.log("添加成员确定了,可以开始添加了,选择了 ："+ selectCount);
				if (selectCount > 0) {

					// Numbers are joined with commas and the trailing comma is cut off, for
					// example 111 and 222 become "111,222,", sent as "111,222"; selectCount > 0
					// guarantees the buffer is not empty.
					StringBuffer tels = new StringBuffer();
					for (ContactItem cp : items) {
						tels = tels.append(cp.number).append(",");
					}
					addMembersToGroup(tels.substring(0,	tels.length() - 1));
				}
			} else if (requestCode == 2) {
				refreshMemberViews();
			}
		}

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
		overridePendingTransition(0, R.anim.slide_out_right);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.group_memberlayout:
			startActivity(new Intent(this, GroupChatMemberActivity.class)
					.putExtra("groupId", groupId));
			break;
		case R.id.addmember_button: {

			// The owner is appended to the member list and cached under "groupMember", the same
			// key GroupChatSelectTwoActivity reads in add-member mode to pre-check numbers.
			List<String> source = group.getMembers();
			if(source == null) source = new ArrayList<String>();
			source.add(group.getOwner());
			CacheUtil.put("groupMember", source);
			Intent intent = new Intent(this,GroupChatSelectOneActivity.class);
			intent.putExtra("extra_be_addmember", true);
			startActivityForResult(intent, 1);
		}

			break;
		case R.id.delmember_button:
			if(!isOwner){
				ToastUtil.showShortToast(app,"只有群主才可以移除联系人");
				return ;
			}
			// At least two members are needed, and the current user is taken out of the cached
			// list so the owner is never offered for removal.
			List<String> ids = group.getMembers();
			if (ids == null || ids.size() < 2) {
				ToastUtil.showShortToast(app,"没有可移除的联系人了");
				return;
			}
			if(currentUser != null)
				ids.remove(currentUser);
			CacheUtil.put("groupMember",ids);
			Intent intent = new Intent(GroupChatSettingActivity.this,
					GroupChatDecMemActivity.class);
			intent.putExtra("group_id", groupId);
			startActivityForResult(intent, 2);

			break;
		case R.id.group_namelayout:

			Logger.log("bGroupOwner :" + isOwner);
			if (isOwner)
				new GroupNameDialog(this, 2, group.getGroupName(), new GroupSettingInputListener(this)).show();
			else
				ToastUtil.showShortToast(app,"只有群主才能修改群组名");
			break;
		case R.id.group_msg_cb:
			// The owner may not block their own group; for others the switch's current open state
			// is passed through as the new block setting.
			if(this.isOwner){
				ToastUtil.showShortToast(app,"群主不可以屏蔽群消息的哦");
				return ;
			}
			 refreshGroup(msgBlockSwitch.isOpen());

			break;
		case R.id.clearHistory_textView:
			/* 清除聊天记录 */
			showClearChatDialog();
			break;
		case R.id.group_quit:
			/* 解散或退出该群 */
			String tipContent = this.isOwner?"解散该群后,群成员都收不到群消息,您确定要解散?":"退出后收不到该群的消息,您确定要退出?" ;
			// Confirmation text depends on isOwner, because for the owner the action dissolves the
			// group instead of leaving it.
			new TwoButtonDialog(GroupChatSettingActivity.this,tipContent).setSureListener(
					new GroupSettingConfirmListener(this)).show();

			break;
		default:
			break;
		}
	}


	/**
	 * 往群里添加联系人
	 */
	private void addMembersToGroup(final String newmembers) {
		showLoadingDialog();

		NetController.getInstance().chatGroupAddMember(
				app.getLoginAccessToken(), groupId, newmembers, handler);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_setting);
		initViews();
		groupId = getIntent().getStringExtra("groupId");
		if (TextUtils.isEmpty(groupId)) {
			finish();

		} else {
			loginUser = NetController.getInstance().getUser();
			if (loginUser == null) {
				finish();
				return;
			}
			// The conversation is fetched by the same id as the group; a missing local group
			// closes the page, since every view below reads from it.
			conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
			
			group = EMClient.getInstance().groupManager().getGroup(groupId);
			if(group == null){
				finish();
				return;
			}
			// The Handler is created here, before any network call can use it as the result
			// target.
			handler = new Handler(this);

			refreshMemberViews();
			groupNameText.setText(group.getGroupName());
			memberCountText.setText(getString(R.string.group_members_count, group.getMembers().size()));

			currentUser = EMClient.getInstance().getCurrentUser();
			// An empty owner or one that differs from the current Hyphenate user makes this user a
			// plain member, so the remove button is hidden; the owner keeps it and gets the
			// dissolve label.
			if (TextUtils.isEmpty(group.getOwner())
					|| !group.getOwner().equals(currentUser)) {
				extraText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				removeMemberButton.setVisibility(View.GONE);

			} else {
				isOwner = true;
				quitButton.setText("解散该群并退出");
				extraText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
			// 群组信息同步
			fetchGroupDetails();
			// 添加群更名变更广播
			registerGroupNameReceiver();
		}

	}

	private void initViews() {
		setTitleText(getString(R.string.group_chat_setting));
		setBackClickListener(this);
		membersLayout = (RelativeLayout) findViewById(R.id.group_memberlayout);
		
		memberHead1 = (ContactHeadLayout) findViewById(R.id.group_member_head1_holder);
		memberHead3 = (ContactHeadLayout) findViewById(R.id.group_member_head3_holder);
		memberHead2 = (ContactHeadLayout) findViewById(R.id.group_member_head2_holder);
		memberHead4 = (ContactHeadLayout) findViewById(R.id.group_member_head4_holder);
		
		memberName1 = (TextView) memberHead1.findViewById(R.id.group_member_head1_name);
		memberName2 = (TextView) memberHead2.findViewById(R.id.group_member_head2_name);
		memberName3 = (TextView) memberHead3.findViewById(R.id.group_member_head3_name);
		memberName4 = (TextView) memberHead4.findViewById(R.id.group_member_head4_name);
		
		memberAvatar1 = (ImageView) memberHead1.findViewById(R.id.group_member_head1_icon);
		memberAvatar2 = (ImageView) memberHead2.findViewById(R.id.group_member_head2_icon);
		memberAvatar3 = (ImageView) memberHead3.findViewById(R.id.group_member_head3_icon);
		memberAvatar4 = (ImageView) memberHead4.findViewById(R.id.group_member_head4_icon);
		
		addMemberButton = (ImageView) membersLayout.findViewById(R.id.addmember_button);
		removeMemberButton = (ImageView) membersLayout.findViewById(R.id.delmember_button);
		divider = findViewById(R.id.group_member_divider);
		memberCountText = (TextView) findViewById(R.id.group_member_count_text);
		groupNameLayout = (LinearLayout) findViewById(R.id.group_namelayout);
		quitButton = (Button) findViewById(R.id.group_quit);
		clearChatText = (TextView) findViewById(R.id.clearHistory_textView);
		extraText = (TextView) findViewById(R.id.isOwnerText);
		groupNameText = (TextView) findViewById(R.id.group_name_text);
		msgBlockSwitch = (SwitchView)findViewById(R.id.group_msg_cb);
		
		msgBlockSwitch.setOnClickListener(this);
		clearChatText.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		groupNameLayout.setOnClickListener(this);
		addMemberButton.setOnClickListener(this);
		removeMemberButton.setOnClickListener(this);
		membersLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
	
		// Pending callbacks and messages are dropped so results from running network calls are not
		// handled after the activity is gone.
		if(handler != null){
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}
	
	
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
