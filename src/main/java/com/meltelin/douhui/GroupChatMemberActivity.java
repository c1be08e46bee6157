/*
 * Shows the members of one chat group, with the owner drawn in a list header and everyone else
 * loaded by a network request whose reply arrives on a Handler bound to this activity. onCreate
 * needs a group id extra, a locally known EMGroup and a logged-in user, and finishes at once if
 * any of them is missing. The owner's name and avatar are looked up first in HuanxinManager's
 * contacts, then in the local GroupMemContact table, and otherwise fall back to the phone number.
 * Only the owner can toggle a member's profession flag: toggleProfession stores the model, a
 * dialog confirms it, and handleMessage updates the model, sends a group CMD message and refreshes
 * the list.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.meltelin.douhui.adapter.GroupChatMemberAdapter;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.ChatGroupModel;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.sortbar.SideBar;

import java.util.List;

/**
 * Network replies come back through Handler.Callback, so every NetController call here passes the
 * handler created in onCreate and handleMessage tells the replies apart by msg.what.
 */
public class GroupChatMemberActivity extends BaseActivity 
	implements android.os.Handler.Callback{

	//群成员列表
	private ListView memberListView = null;
	private SideBar sideBar = null;
	/**
	 * Created on the first member-list reply; later replies reuse it through setGroups.
	 */
	private GroupChatMemberAdapter memberAdapter = null;

	/**
	 * Read from the intent extra "groupId"; it is also the recipient of the CMD message sent after
	 * a profession change.
	 */
	String groupId = null;

	//群组信息
	private EMGroup group = null;
	
	//当前登录用户
	private LoginUser loginUser = null;
	
	Handler handler = null;
	boolean isOwner = false;
	
	/**
	 * The member whose profession flag is being changed. toggleProfession sets it, and the reply
	 * to 181 or 182 reads it, so only one change can be pending at a time.
	 */
	private ChatGroupModel professionModel = null;
	private ProfessionReceiver professionReceiver = null;
	
	/**
	 * Holds the owner's row; showMembers adds it to the list once, just before the adapter is
	 * first set.
	 */
	private View headerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//判断是否有群ID
		groupId = getIntent().getStringExtra("groupId");
		// Without a group id nothing can be loaded, so the screen closes before any view is
		// inflated.
		if(null == groupId){
			finish();
			return;
		}

		//是否有加入的群，根据groupId获取EMGroup对象
		group = EMClient.getInstance()
				.groupManager().getGroup(groupId);
		// The group must already be known to the local EMClient group manager; a group id that was
		// never joined ends here.
		if(null== group){
			finish();
			return;
		}

		loginUser = NetController.getInstance()
				.getUser();
		if(null == loginUser){
			finish();
			return;
		}

		// Created before the member request below, because that request delivers its reply to this
		// handler.
		handler = new Handler(this);
		//初始化View
		View parentView = layoutInflater.inflate(
				R.layout.activity_group_chat_member, null);
		parentView.setBackgroundColor(Color.parseColor("#EEEEEE"));
		setContentView(parentView);

		setTitleText(getString(R.string.str_group_chat_member));
		setBackClickListener(new GroupChatMemberBackListener(
				GroupChatMemberActivity.this));
		sideBar = (SideBar) findViewById(R.id.side_bar);
		memberListView = (ListView) findViewById(R.id.lv_contact);
		
		headerView = layoutInflater.inflate(
				R.layout.view_contnact_page_header_chat_group, null);
		
		TextView nameText = (TextView) headerView.findViewById(R.id.tv_item_name);
		TextView countText = (TextView) headerView.findViewById(R.id.tv_chat_group_count);
		ImageView chatGroupImageView = (ImageView) headerView
				.findViewById(R.id.iv_chat_group_logo);

		String ownerTel = group.getOwner();
		
		// The owner is matched by phone number, so the header and the toggle rights both depend on
		// getTelNum being equal to group.getOwner().
		if(loginUser.getTelNum().equals(ownerTel)){//群主
			isOwner = true;
			//是自己
			String user_name = loginUser
					.getRealName();
			
			if(TextUtils.isEmpty(user_name)){
				nameText.setText(ownerTel);
				// The small count text shows only the last character, e.g. an owner number ending
				// in 7 shows "7"; a name is used instead when one exists.
				countText.setText(ownerTel.substring(
						ownerTel.length()-1,
						ownerTel.length()));
			}else{
				nameText.setText(user_name);
				countText.setText(user_name.substring(
						user_name.length()-1,
						user_name.length()));
			}
			if(!TextUtils.isEmpty(loginUser
					.getUserAvaterPath())){
				ImageController.loadHeadImage(
						loginUser.getUserAvaterPath(),
						chatGroupImageView,
						getResources()
						.getDimensionPixelSize(R.dimen.circle_item_header_width));
			}
			
			
		}else{
			//对方是群主
			//得到对方信息展示
			CompanyContacts contact = HuanxinManager
					.getInstance()
					.findContact(ownerTel);
			
			// The lookup order is the shared contact list first, then the GroupMemContact table,
			// then the bare number.
			if(null != contact){
				String name = contact.getName();
				if(TextUtils.isEmpty(name)){
					nameText.setText(ownerTel);
					countText.setText(ownerTel.substring(
							ownerTel.length()-1,
							ownerTel.length()));
				}else{
					nameText.setText(contact.getName());
					countText.setText(name.substring(
							name.length()-1,
							name.length()));
				}
				
					
					//头像
				if(!TextUtils.isEmpty(contact.getAvater())){
					ImageController.loadHeadImage(
							contact.getAvater(),
							chatGroupImageView,
							getResources()
							.getDimensionPixelSize(R.dimen.circle_item_header_width));
				}
			}else{
				//群成员表中寻找信息
				GroupMemContact groupContact = GroupMemContact.
						getContactByTel(ownerTel);
				// This table is filled by showMembers, so an owner who is not a contact gets a
				// name only after a member list has been saved once.
				if(null != groupContact){
					String name = groupContact.getName();
					if(TextUtils.isEmpty(name)){
						nameText.setText(ownerTel);
						countText.setText(ownerTel.substring(
								ownerTel.length()-1,
								ownerTel.length()));
					}else{
						nameText.setText(name);
						countText.setText(name.substring(
								name.length()-1,
								name.length()));
					}
					
					//头像
					if(!TextUtils.isEmpty(groupContact.getUserAvaterPath())){
						ImageController.loadHeadImage(
								groupContact.getUserAvaterPath(),
								chatGroupImageView,
								getResources()
								.getDimensionPixelSize(R.dimen.circle_item_header_width));
					}
				}else{
					nameText.setText(ownerTel);
					countText.setText(ownerTel.substring(
							ownerTel.length()-1,
							ownerTel.length()));
				}
				
			}
		}
		
		
		sideBar.setVisibility(View.GONE);
		// Tapping the header opens the owner's details, using the owner's number captured above.
		headerView
		.setOnClickListener(new GroupChatMemberClickListener(this, ownerTel));
		
		//加载群成员信息
		showLoadingDialog();
		
		// The reply arrives as what 177 and is turned into rows by showMembers.
		NetController.getInstance()
		.chatGroupGetMember(app.getLoginAccessToken(), groupId, handler);
		
		// Listens on the same action string that sendProfessionChangedCmd uses for its CMD body;
		// it is unregistered in onDestroy.
		professionReceiver = new ProfessionReceiver(this);
		localBroadcastManager = LocalBroadcastManager.getInstance(app);
		localBroadcastManager.registerReceiver(professionReceiver, 
				new IntentFilter("group_profession_changed"));
		
	}
	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	
	/**
	 * Copies the fetched contact's fields into extras; request code 2 is matched in
	 * onActivityResult to refresh the list.
	 */
	private void openContactSearchInfo(
			CompanyContacts contact){
		
		if(null != contact){
			
			Intent contactsearchinfo_intent = 
					new Intent(GroupChatMemberActivity.this,
							ContactSearchInfoActivity.class);
			contactsearchinfo_intent.putExtra("url_avater",
					contact.getAvater());
			contactsearchinfo_intent.putExtra("name",
					contact.getName());
			contactsearchinfo_intent.putExtra("tel_number",
					contact.getNumber());
			contactsearchinfo_intent.putExtra("company_name",
					contact.getCompanyName());
			contactsearchinfo_intent.putExtra("department_name",
					contact.getDepartmentName());

			startActivityForResult(contactsearchinfo_intent,
					2);
		}
	}
	/**
	 * Every member is saved to the local table first. The loop walks from the end so that removing
	 * the owner during the walk is safe; the owner is shown in the header, not as a row.
	 */
	private void showMembers(
			List<ChatGroupModel> members){
		//添加到数据库,更新成员信息
		if(null != members && !members.isEmpty()){
			// Walking downward keeps removal correct: with members at indexes 0 to 2 and the owner
			// at 1, the walk visits 2, then removes 1 (which shifts only the already visited
			// item), then visits 0.
			for(int i = members.size() -1; i > -1 ;i--){
				ChatGroupModel group = 
						members.get(i);
				// Every entry, including the owner, is stored before the owner check.
				GroupMemContact.createContactAndSaveByGroupModel(
						group);
				if(null != group && null != group.getTel())
					if(group.getTel().equals(this.group.getOwner())){
						members.remove(group);
						continue;
					}
			}
		}
		//显示到界面上
		if(null == memberAdapter){
			memberAdapter = new 
				GroupChatMemberAdapter(this,
						layoutInflater, members);
			// The header is added before setAdapter, and only on this first pass, so it is never
			// added twice.
			memberListView.addHeaderView(headerView);
			memberListView.setAdapter(memberAdapter);
		}else{
			memberAdapter.setGroups(
					members);
			memberAdapter.notifyDataSetChanged();
		}
	}

	private void showProfessionDialog(ChatGroupModel groupModel){
		String desc = "标记"+groupModel.getName()+"为专家坐席吗?";
		
		// The prompt is worded as a cancel when the member is already flagged, and as a mark
		// otherwise.
		if(groupModel.isIsProfession()){
			desc = "取消"+groupModel.getName()+"的专家坐席吗?";
		}
		TwoButtonDialog dialog = new 
		TwoButtonDialog(this,desc);
		dialog.setSureListener(new GroupChatMarkProfessionListener(this,groupModel));
		dialog.show();
	}
	
	/**
	 * Sends a CMD message with action "group_profession_changed" to the whole group, carrying the
	 * current user's real name, so other clients can refresh.
	 */
	private void sendProfessionChangedCmd(String from_tel, boolean professible){
		EMMessage msg = 
				EMMessage.createSendMessage(EMMessage.Type.CMD);
		msg.setChatType(EMMessage.ChatType.GroupChat);
		EMCmdMessageBody cmdBody =
				new EMCmdMessageBody("group_profession_changed");
		msg.addBody(cmdBody);
		msg.setTo(groupId);
		if(null != loginUser){
			msg.setAttribute("realname", loginUser.getRealName());
		}
		EMClient.getInstance().chatManager().sendMessage(msg);
	}
	
	/**控制是否为专家坐席*/
	public void toggleProfession(ChatGroupModel groupModel){
		String ownerTel = getOwnerTel();
		// Returns silently unless the current user owns the group, so non-owners never see the
		// dialog.
		if(null == groupModel  || null == ownerTel || 
				!ownerTel.equals(loginUser.getTelNum())){
			return;
		}
		this.professionModel = groupModel;
		showProfessionDialog(professionModel);
	}
	/**
	 * 打开成员信息
	 * @param tel
	 * @param profession 为true时不查本地通讯录，直接打开联系人信息界面
	 */
	public void openMemberInfo(String tel, boolean profession){
		
		//1.本地查找
		CompanyContacts contact = 
				HuanxinManager
					.getInstance()
					.findContact(tel);
		// A contact found locally, or profession set to true, opens ContactInfoActivity with
		// request code 1; otherwise the details are fetched over the network and arrive as what
		// 16.
		if(null != contact || profession){
			//打开最初始的界面，业务人员联系方式查询界面
			Intent memberInfoIntent = new 
		
			Intent(this, ContactInfoActivity.class);
				memberInfoIntent.putExtra(
							"key_contact_type", 
							2);
				memberInfoIntent.putExtra("key_name", 
						HuanxinManager.getInstance().getContactName(tel));
				memberInfoIntent.putExtra("key_number", tel);
				startActivityForResult(
						memberInfoIntent, 
						1);
		}else{
			//网络获取
			showLoadingDialog();
			NetController.getInstance()
			.getContactDetailByTel(app.getLoginAccessToken(), tel, handler);
		}
		
	}

	/**得到群主的电话号码*/
	public String getOwnerTel(){
		// Returns null when onCreate finished before the group was loaded, which makes
		// toggleProfession return early.
		return group == null ? null : group.getOwner();
	}

	@Override
	public boolean handleMessage(Message msg) {
		try{

			// Runs for every message, so a reply always closes a loading dialog that
			// openMemberInfo or onCreate opened.
			hideLoadingDialog();

			Object results = msg.obj;
			boolean isLocal = false;
			// arg1 equal to 1 marks the reply as locally sourced; a missing contact then shows a
			// not-found toast instead of a network error.
			if(msg.arg1 == 1){
				isLocal = true;
			}

			if(msg.what == 16){
				//获取联系方式
				
				String errorInfo = null;
				CompanyContacts contact = null;

				// The same JSON text is first parsed as ErrorResponse, and a non-null exception
				// type means failure; otherwise it is parsed as CompanyContacts.
				if(null != results && results instanceof String){
					String result = (String)results;
					ErrorResponse error = JsonUtil
							.getInstance()
							.fromJson(result, 
									ErrorResponse.class);
					if(null != error && null != 
							error.getExceptionType()){
						//错误提示
						errorInfo = error.getExceptionMessage();

					}else{
						//成功获取，跳转查询界面
						contact = JsonUtil.getInstance()
								.fromJson(
										result, 
										CompanyContacts.class);

					}

				}

				if(null != contact){

					//打开查询信息界面
					openContactSearchInfo(contact);

				}else{

					if(isLocal){
						ToastUtil.showShortToast(
								app,
								"没有找到该联系人的信息");
					}else{
						if(!TextUtils.isEmpty(errorInfo)){
							ToastUtil.showShortToast(
									app, 
									errorInfo);
						}else{
							ToastUtil.showShortToast(
									app, 
									getString(
											R.string.net_wrong_info));
						}
					}
				}

			}else if(msg.what == 177){
				// Reply to chatGroupGetMember; the parsed list goes to showMembers.
				if(null != results && results instanceof String){
					String result = (String)results;
					//转化获得后，把数据保存
					showMembers(
							JsonUtil
							.getInstance()
							.getChatGroupList(result));
				}

			}else if(msg.what == 182
					|| msg.what == 181){
				String errorInfo = null;
				if(null != results && results instanceof String){
					String result = (String)results;
					// Boolean.valueOf gives true only for the text "true" in any letter case, so a
					// JSON error body becomes false and is then parsed as ErrorResponse.
					Boolean isDone = Boolean.valueOf((String) results);

					if(null != isDone && isDone){
						if(msg.what == 182){
							ToastUtil.showShortToast(
									app,
									"取消专家身份成功");
							professionModel.setIsProfession(false);
						}else{
							ToastUtil.showShortToast(
									app,
									"设置专家身份成功");
							professionModel.setIsProfession(true);
						}
						//发送环信消息
						String from_tel = 
								professionModel.getTel();
						boolean professble  =
								professionModel.isIsProfession();
						
						sendProfessionChangedCmd(from_tel, professble);
						
						// On success the method returns here, so professionModel is cleared below
						// only on failure.
						memberAdapter.notifyDataSetChanged();
						return true;
					}else{
						ErrorResponse error = JsonUtil
								.getInstance()
								.fromJson(result, 
										ErrorResponse.class);
						if(null != error && null != 
								error.getExceptionType()){
							//错误提示
							errorInfo = error.getExceptionMessage();

						}
					}
				}
				// The server's own message is preferred, and the generic failure text depends on
				// whether the request was a cancel (182) or a mark (181).
				if(!TextUtils.isEmpty(errorInfo)){
					ToastUtil.showShortToast(
							app,
							errorInfo);
				}else{
					if(msg.what == 182){
						ToastUtil.showShortToast(
								app,
								"取消专家身份失败，请稍后再试");
					}else{
						ToastUtil.showShortToast(
								app,
								"标记专家身份失败，请稍后再试");
					}
					
				}
				professionModel = null;
			}

		}catch(Exception e){
			Logger.log(getClass().getSimpleName()+
					" HandleMessage Exception："+e.toString());
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		if(null != memberAdapter){
			memberAdapter.clear();
			memberAdapter = null;
		}

		if(null != handler){
			// Dropping queued messages keeps a late network reply from touching views after the
			// activity is gone.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		
		localBroadcastManager.unregisterReceiver(professionReceiver);
		professionReceiver = null;
		

		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	        Intent data) 
    {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Codes 1 and 2 come from openMemberInfo and openContactSearchInfo; the rows are redrawn
		// when either screen returns.
		if((requestCode == 1|| requestCode == 2) && null != memberAdapter){
			memberAdapter.notifyDataSetChanged();
		}
		
    }

}
