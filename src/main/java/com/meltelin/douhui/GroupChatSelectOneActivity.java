/*
 * A contact-selection hub whose mode comes from three intent flags: extra_be_addmember,
 * extra_is_yimsg and extra_is_askq_invite, which decide which rows are visible and what confirming
 * does. The selection is passed between screens through CacheUtil under the key "contacts": it is
 * put there before a picker is opened and read back in onActivityResult, and selectedContacts
 * follows the cache. In the default mode, confirming one contact opens a single chat, while two or
 * more send a group-create request whose reply on the handler opens the new group chat. In the
 * other modes, confirming only returns RESULT_OK to the caller.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.ContactItem;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChatSelectOneActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {

	private LinearLayout selectTwoType2Layout = null;
	private LinearLayout selectTwoType1Layout = null;
	private LinearLayout chatGroupListLayout = null;
	private LinearLayout companyContactLayout;
	private TextView selectedCountView = null;
	private Button confirmButton = null;
	/**
	 * The current selection, replaced with the cached list whenever a picker returns with result 1
	 * or -1.
	 */
	private List<ContactItem> selectedContacts = null;
	
	private boolean isAddMember = false;
	private boolean isYiMsg = false;
	/**是否是AskQ邀请模式下的选择界面**/
	private boolean isAskQInvite = false;
	private Handler handler = null;

	/**
	 * The count text and the confirm button are enabled together, and only while at least one
	 * contact is selected.
	 */
	private void updateSelectedCount(int selectCount) {
		selectedCountView.setText(this.getString(
				R.string.selected_contact_count, selectCount));

		if (selectCount > 0) {
			selectedCountView.setEnabled(true);
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
			selectedCountView.setEnabled(false);
		}
	}

	/**
	 * Only called with two or more contacts, so the member string below always has a comma to cut.
	 */
	private void createGroupChat(List<ContactItem> selectedContacts) {
		
		showLoadingDialog();
		
		// The group name starts with the creator's real name and adds at most three picked names;
		// e.g. creator "Ann" picking B, C, D and E gives "Ann B C D ".
		String group_name = NetController.getInstance().getUser().getRealName();
		String group_desc = group_name;
		group_name = group_name +" ";
		
		int count = 0;
		for (ContactItem item : selectedContacts) {
			if(count > 2){
				break;
			}
			// An empty name or the literal 未知 is replaced by the contact's number.
			if(!TextUtils.isEmpty(item.name) && !item.name.equals("未知")){
				group_name = group_name + item.name + " ";
			}else{
				group_name = group_name + item.number + " ";
			}
			count++;
		}
		
		// Numbers are joined with commas and the trailing comma is dropped, e.g. 111 and 222 give
		// "111,222".
		StringBuffer buf = new StringBuffer();
		for (ContactItem item : selectedContacts) {
			buf = buf.append(item.number + ",");
		}
		String members = buf.toString();
		members = members.substring(0, members.length() - 1);

		group_desc = group_desc + "邀请您加入群聊";
		NetController.getInstance().chatGroupCreate(app.getLoginAccessToken(), group_name, group_desc,
				members, handler);

	}

	/**
	 * chatType is 1 for a one-to-one chat and 2 when userLabel is a group id, matching the group
	 * path in onActivityResult.
	 */
	private void openSingleChat(boolean isAskQSingleChat, String userLabel) {
		Intent chatIntent = new Intent(GroupChatSelectOneActivity.this,
				ChatActivity.class);
		chatIntent.putExtra("chatType", isAskQSingleChat ? 1 : 2);
		chatIntent.putExtra("userId", userLabel);
		startActivity(chatIntent);
		finish();
	}

	private void handleSelectedContacts(List<ContactItem> contacts) {

		// A null or empty list does nothing, exactly one contact opens a single chat, and more
		// than one creates a group.
		int size = (contacts == null) ? 0 : contacts.size();

		if (size > 0) {

			if (size == 1) {
				Logger.log("选择的联系人只有一个,单聊");
				ContactItem userItem = contacts.get(0);
				String userLabel = userItem.number;
				openSingleChat(true, userLabel);
			} else {
				Logger.log("选择的联系人有:" + size + "多个,可以群聊了s");
				createGroupChat(contacts);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_group_chat_selected_one);
		
		Intent intent = getIntent();
		isAddMember = intent.getBooleanExtra("extra_be_addmember", false);
		isYiMsg = intent.getBooleanExtra("extra_is_yimsg", false);
		isAskQInvite = intent.getBooleanExtra("extra_is_askq_invite", false);
		
		Logger.log("GroupChatSelectOneActivity isYiMsg :" + isYiMsg +" isAddMembers :" + isAddMember + " isAskQInvite:" + isAskQInvite);
		
		initViews();
		
		handler = new Handler(this);
		
		// In these two modes the group-list row is hidden and the previously cached selection is
		// restored; the selected_type_1 row appears only in the isYiMsg mode.
		if(isYiMsg || isAskQInvite){
			setTitleText(getString(R.string.last_selected_contact));
			chatGroupListLayout.setVisibility(LinearLayout.GONE);
			if(!isAskQInvite){
				selectTwoType1Layout.setVisibility(LinearLayout.VISIBLE);
			}
			
			companyContactLayout.setVisibility(LinearLayout.VISIBLE);
			Object cacheContacts = CacheUtil.get("contacts", true);
			if (cacheContacts != null) {
				ArrayList<ContactItem> renewSelectedContacts = (ArrayList<ContactItem>) cacheContacts;
				selectedContacts = renewSelectedContacts;
			} 
			
			if(null != selectedContacts){
				for(ContactItem item: selectedContacts){
					Logger.log("GroupChatSelectOneActivity item :" + item.number);
				}
			}
			
			int size = (selectedContacts == null) ? 0:selectedContacts.size();
			updateSelectedCount(size);
			
		}else{
			companyContactLayout.setVisibility(LinearLayout.VISIBLE);
			setTitleText(getString(R.string.select_one_people_or_more));
			updateSelectedCount(0);
			// When adding members, picking an existing group makes no sense, so that row is
			// hidden.
			if(isAddMember){
				chatGroupListLayout.setVisibility(LinearLayout.GONE);
			}
		}
	}
	
	private void initViews() {
		
		//标题栏返回按钮初始化
		setBackClickListener(this);
		
		selectTwoType2Layout = (LinearLayout) findViewById(R.id.selected_type_2);
		selectTwoType1Layout = (LinearLayout) findViewById(R.id.selected_type_1);
		chatGroupListLayout = (LinearLayout) findViewById(R.id.group_chat_list);
		companyContactLayout = (LinearLayout) findViewById(R.id.company_contact);


		selectedCountView = (TextView) findViewById(R.id.selected_people_count);
		confirmButton = (Button) findViewById(R.id.selected_confirm);

		selectTwoType2Layout.setOnClickListener(this);
		selectTwoType1Layout.setOnClickListener(this);
		companyContactLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		selectedCountView.setOnClickListener(this);
		chatGroupListLayout.setOnClickListener(this);

	}
	
	

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		
		// In the isYiMsg and isAskQInvite modes the list is left intact on destroy; in the other
		// modes it is cleared.
		if(null != selectedContacts && !isYiMsg && !isAskQInvite){
			selectedContacts.clear();
			selectedContacts = null;
		}

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 176 is the reply to chatGroupCreate.
		if (msg.what == 176) {

			hideLoadingDialog();
			
			Object results = msg.obj;
			
			String errorMessage = null;

			String result = "";

			if (results != null && results instanceof String) {
				result = (String) results;
				// Quotes are stripped so a JSON string id such as "\"123\"" becomes 123 and passes
				// the digits-only check below; an empty result is caught later by isEmpty.
				result = result.replace("\"", "");
                
				ErrorResponse error = JsonUtil.getInstance().fromJson(
						result, ErrorResponse.class);

				if (error != null && !TextUtils.isEmpty(error.getExceptionType())) {
					//错误提示
					errorMessage = error.getExceptionMessage();
					result = null;
				} else if (!TextUtils.isDigitsOnly(result)) {
					//不是数字
					result = null;
				}
				
				if (!TextUtils.isEmpty(result)) {
					
					//更新映射关系
					//更新软件集合里的内容
					HuanxinManager.getInstance().syncUserInfo();
					
					openSingleChat(false, result);
					
				} else {
					if(!TextUtils.isEmpty(errorMessage)){
						ToastUtil.showShortToast(app, errorMessage);
					}else{
						ToastUtil.showShortToast(app, "创建群聊失败");
					}
				}

			}

		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log("GroupChatSelectOneActivity onResult :" + resultCode);

		// Code 240 comes from the group list; RESULT_OK there carries the chosen group id, which
		// opens that group chat and closes this screen.
		if ((requestCode == 240) && resultCode == -1) {

			String groupId = data.getStringExtra("group_Id");
			if (!TextUtils.isEmpty(groupId)) {
				Intent groupChatIntent = new Intent(
						GroupChatSelectOneActivity.this, ChatActivity.class);
				groupChatIntent.putExtra("chatType",
						2);
				groupChatIntent.putExtra("userId", groupId);
				startActivity(groupChatIntent);
				finish();
			}

		} else if (resultCode == 1) {

			Object cacheContacts = CacheUtil.get("contacts", true);
			if (cacheContacts != null) {
				ArrayList<ContactItem> renewSelectedContacts = (ArrayList<ContactItem>) cacheContacts;
				selectedContacts = renewSelectedContacts;
			}
			int size = (selectedContacts == null) ? 0 : selectedContacts
					.size();
			updateSelectedCount(size);
		} else if (resultCode == -1) {

			// In the three special modes the picker's confirm is passed straight back to the
			// caller; otherwise the cached selection is handled as a new chat.
			if(isAddMember || isYiMsg || isAskQInvite){
				//添加成员页面,不用再跳转
				setResult(RESULT_OK);
				finish();
			}else{
				Object cacheContacts = CacheUtil.get("contacts", true);
				if (cacheContacts != null) {
					ArrayList<ContactItem> renewSelectedContacts = (ArrayList<ContactItem>) cacheContacts;
					selectedContacts = renewSelectedContacts;
				}
				handleSelectedContacts(selectedContacts);
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		{
			int size = (selectedContacts == null) ? 0 : selectedContacts
					.size();
			// Leaving with a selection asks for confirmation only in the default and add-member
			// modes; the other modes keep their selection and exit directly.
			if (size > 0 && !isYiMsg && !isAskQInvite) {
				// alertDialog
				TwoButtonDialog dialog = new TwoButtonDialog(
						GroupChatSelectOneActivity.this, 
						"您已选择了" + size + "位联系人,确定是否退出?");
				dialog.setSureListener(new GroupChatSelectOneConfirmListener(this));
				dialog.show();
				return;
			}
			
			
		}
		super.onBackPressed();

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		
		case R.id.selected_type_1:
			CacheUtil.put("contacts", selectedContacts);
			Intent twoIntent1 = new Intent(this,
					GroupChatSelectTwoActivity.class);
			twoIntent1.putExtra("extra_type", 1);
			// The flag is true for add-member and isYiMsg modes; the selected_type_2 row below
			// also sets it for isAskQInvite.
			twoIntent1.putExtra("extra_is_addmember", 
					isAddMember||isYiMsg ? true:false);
			startActivityForResult(twoIntent1, 0);
			break;
			
		case R.id.company_contact:
			//通讯录
			CacheUtil.put("contacts", selectedContacts);
			Intent contactIntent = new Intent(GroupChatSelectOneActivity.this, 
					CompanyContactActivity.class);
			contactIntent.putExtra("extra_need_show_select", true);
			contactIntent.putExtra("extra_is_add_member", isAddMember);
			startActivityForResult(contactIntent, 0);
			break;

		case R.id.selected_type_2:

			Intent twoIntent2 = new Intent(this,
					GroupChatSelectTwoActivity.class);
			twoIntent2.putExtra("extra_type", 2);
			twoIntent2.putExtra("extra_is_addmember", 
					isAddMember||isYiMsg ||isAskQInvite ? true:false);
			CacheUtil.put("contacts", selectedContacts);
			startActivityForResult(twoIntent2, 1);
			break;
			
		case R.id.group_chat_list:
			Intent groupIntent = new Intent(GroupChatSelectOneActivity.this,
					ChatGroupListActivity.class);
			startActivityForResult(groupIntent, 240);
			break;

		// With contacts selected, the special modes cache the list and return RESULT_OK, and the
		// default mode starts a chat.
		case R.id.selected_confirm:

			if (selectedContacts!= null &&
					selectedContacts.size()>0) {
				if(isAddMember || isYiMsg || isAskQInvite){
					CacheUtil.put("contacts", selectedContacts);
					setResult(RESULT_OK);
					finish();
				}else{
					handleSelectedContacts(selectedContacts);
				}
			}

			break;
			
		case R.id.selected_people_count:
			
			// The selection screen reads the list from the cache, so it is stored before opening
			// with request code 241.
			if (selectedContacts!= null &&
					selectedContacts.size()>0) {
				CacheUtil.put("contacts", selectedContacts);
				Intent intent = new Intent(this, GroupChatSelectViewActivity.class);
				startActivityForResult(intent, 241);
			}
			
			break;
			
		case R.id.back_layout:
			onBackPressed();
			break;

		default:
			break;

		}
	}

}
