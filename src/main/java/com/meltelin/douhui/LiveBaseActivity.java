/*
 * Base for live-stream screens that mirror a Hyphenate chat room into a ListView. It registers a
 * room listener and a message listener on creation and keeps one messages list; incoming room
 * texts, join notices and the user's own texts are all appended to it. It also keeps the room's
 * member count for onlineWatchView. Join notices for unknown numbers are resolved by a network
 * lookup whose answer returns through onSucess or onError, with the number and an external_id tag
 * in the request params. Subclasses supply the layout through setContentView, the count view
 * through bindOnlineView and the room through setChatRoomId.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessage.Type;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.adapter.MessageAdapter;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.controller.VolleryRequest.responseStringListener;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveBaseActivity extends BaseActivity implements EMMessageListener,responseStringListener {
	protected ListView messageList;
	protected TextView onlineWatchView;
	protected String chatRoomId;
	protected LoginUser loginUser;
	protected MessageAdapter messageAdapter;
	/**
	 * Shared by received and sent messages; addChatMessage and sendTextMessage both append here.
	 */
	protected List<EMMessage> messages = new ArrayList<>();
	protected EMChatRoom chatRoom;
	
	/**
	 * Join and exit events change the cached count by one locally instead of refetching it; a
	 * destroyed room or removal from it asks the user whether to leave.
	 */
	EMChatRoomChangeListener roomListener = new EMChatRoomChangeListener(){
		@Override
		public void onChatRoomDestroyed(String roomId, String roomName) {
			//弹出dialog提示并退出
			Logger.log("onChatRoomDestroyed... id:"+roomId+" name:"+roomName);
			showHostLeftDialog();
		}
	
		@Override
		public void onMemberExited(String roomId, String roomName, String participant) {
			Logger.log("onChatRoomDestroyed... id:"+roomId+" name:"+roomName);
			//房间成员数量变化
			if(chatRoom != null){
				// The count only changes once updateOnlineWatchInfo has fetched chatRoom; events
				// before that are dropped. The text update is posted to the UI thread.
				chatRoom.setMemberCount(chatRoom.getMemberCount() - 1);
				if(onlineWatchView != null){
					runOnUiThread(new UpdateMemberCountTask(LiveBaseActivity.this));
				}
			}
		}
	
		@Override
		public void onMemberJoined(String roomId, String participant) {
			Logger.log("onChatRoomDestroyed... id:"+roomId+" name:"+participant);
			if(chatRoom != null){
				chatRoom.setMemberCount(chatRoom.getMemberCount() + 1);
				if(onlineWatchView != null){
					runOnUiThread(new UpdateMemberCountTask(LiveBaseActivity.this));
				}
			}
			// Empty content makes addChatMessage build an "entered the room" notice from the
			// resolved name.
			resolveContact(true, participant, "");
		}
	
		@Override
		public void onRemovedFromChatRoom(String roomId, String roomName,
				String participant) {
			Logger.log("EMChatRoomChangeListener onRemove from chatRoom..."+roomId);
			showHostLeftDialog();
		}
		
	};
	
	@Override
	public void onMessageReceived(List<EMMessage> msgList) {
		Logger.log("LivePusherActivity onMessageReceived ...");
		for(EMMessage message : msgList){
			if(message != null && message.getChatType() == ChatType.ChatRoom){
				Logger.log("LivePusherActivity onMessageReceived ID:"+message.getTo());
				// With no room id set, texts from any chat room are shown; otherwise only those
				// addressed to this room are shown.
				if(null == chatRoomId || message.getTo().equals(chatRoomId)) {
					String content = (((EMTextMessageBody)message.getBody()).getMessage());
					// Falls back to the sender id when the sender attached no realname attribute.
					String realname = message.getStringAttribute("realname", message.getFrom());
					addChatMessage(false, realname, message.getFrom(), content);
				}
			}
		}
	}
	
	@Override
	public void onCmdMessageReceived(List<EMMessage> msgList) {
		
	}
	
	@Override
	public void onMessageRead(List<EMMessage> msgList) {
		
	}


	@Override
	public void onMessageDelivered(List<EMMessage> msgList) {
		
	}

	@Override
	public void onMessageRecalled(List<EMMessage> msgList) {
		
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		
	}

	@Override
	public void onError(Map<String, String> params, String response, int requestCode, int statusCode, int errorCode) {
		// The lookup failed, so the notice still appears with the phone number as the name.
		// external_id "1_" splits to ["1"], giving a join notice with empty content; "0_hello"
		// splits to ["0","hello"], giving a chat line "hello".
		if(!isFinishing()){
			String external_id = params.get("external_id");
			if(!TextUtils.isEmpty(external_id)){
				String tel = params.get("Tel");
				String[] ids = external_id.split("_");
				addChatMessage("1".equals(ids[0]), tel, tel, ids.length > 1?ids[1]:"");
			}
		}
	}


	/**
	 * Resolves the name in order: HuanxinManager contacts, then the locally saved GroupMemContact,
	 * then a network lookup by phone. Only the last path is asynchronous and finishes in onSucess
	 * or onError.
	 */
	void resolveContact(final boolean isJoin,final String telnum,final String content){
		CompanyContacts contact = HuanxinManager.getInstance().findContact(telnum);
		GroupMemContact groupMemContact = null;
		if(contact == null){
			groupMemContact = GroupMemContact.getContactByTel(telnum);
		}else{
			groupMemContact  = new GroupMemContact();
			groupMemContact.setName(contact.getName());
			groupMemContact.setTel(telnum);
			groupMemContact.setUserAvaterPath(contact.getAvater());
		}
		if(groupMemContact != null){
			addChatMessage(isJoin, groupMemContact.getName(), groupMemContact.getTel(), content);
		}else{
			// Tags the request so the callback can rebuild the notice: a join carries "1_" alone,
			// and anything else carries "0_" followed by the content, because the concatenation
			// belongs to the false branch only.
			final String external_id = isJoin?"1_":"0_"+content;
			NetController.getInstance().getContactDetailByTel(app.getLoginAccessToken(), telnum, external_id, LiveBaseActivity.this);
		}
	}
	
	/**
	 * 添加进入直播间或聊天的消息
	 * @param isJoin 是否为进入直播间
	 * @param realname 显示的名字
	 * @param telnum 发送者
	 * @param content 聊天内容
	 */
	final void addChatMessage(boolean isJoin,String realname,String telnum,String content){
		Logger.log("LivePusherActivity createMessage isJoin:"+isJoin+" name："+realname+" content:"+content);
		// Created locally as a receive-type message; nothing is sent to the server.
		EMMessage message = EMMessage.createReceiveMessage(Type.TXT);
		String comment = null;
		if(isJoin){
			comment = realname+"进入了直播间";
		}else{
			comment = realname+" : "+content;
		}
		message.addBody(new EMTextMessageBody(comment));
		message.setFrom(telnum);
		message.setMsgTime(System.currentTimeMillis());
		messages.add(message);
		// The redraw and scroll are posted to the UI thread because this method is called from
		// chat and network callbacks.
		runOnUiThread(new ScrollToBottomTask(this));
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomListener);
		EMClient.getInstance().chatManager().addMessageListener(this);
		loginUser= NetController.getInstance().getUser();
		// The adapter exists before any setContentView call, so both setContentView overrides can
		// attach it to messageList.
		messageAdapter = new MessageAdapter(this,layoutInflater);
		// Without a logged-in user the screen closes; otherwise it logs into chat only when no
		// earlier session exists.
		if(loginUser == null){
			finish();
		}else{
			if(!EMClient.getInstance().isLoggedInBefore()){
			EMClient.getInstance().login(loginUser.getTelNum(), "0000", new LoginCallback(this));	
			}
		}
	}
	@Override
	public void onSucess(Map<String, String> params, String response, int requestCode) {
		if(isFinishing()){
			return;
		}
		final String external_id = params.get("external_id");
		// Only lookups started by resolveContact carry external_id; other responses are ignored.
		if(TextUtils.isEmpty(external_id)){
			return;
		}
		final String tel = params.get("Tel");
		CompanyContacts contact = JsonUtil.getInstance().fromJson(response, CompanyContacts.class);
		String realname = tel;
		if(contact != null){
			realname = contact.getName();
			// Found contacts are saved, so later resolveContact calls for the same number succeed
			// locally without a request.
			GroupMemContact.createContactAndSaveByCompanyContact(contact);
		}
		// Hands the tag, name and number to ParseRoomInfoTask on the UI thread.
		runOnUiThread(new ParseRoomInfoTask(this,external_id,realname,tel));
		
	}
	
	private void showTip(String tip){
		if(isFinishing()){
			return;
		}
		runOnUiThread(new ShowConfirmTask(LiveBaseActivity.this, tip));
	}
	
	protected void showRoomFullDialog() {
		showTip("聊天室已满,确认要退出吗?");
	}
	
	protected void showHostLeftDialog(){
		showTip("主播已经退出直播了,是否退出?");
	}
	
	
	protected void refreshMessages(boolean scroll2Bottom){
		// The flag always reaches the adapter, but the redraw only happens once the list has an
		// adapter attached.
		messageAdapter.setSelfMode(scroll2Bottom);
		if(null != messageList && messageList.getAdapter() != null){
			messageAdapter.notifyDataSetChanged();
		}
	}
	
	protected void setChatRoomId(String chatRoomId) {
		this.chatRoomId = chatRoomId;
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Both setContentView overrides look up R.id.messageList, so every layout passed to them
		// must contain it.
		messageList = (ListView) findViewById(R.id.messageList);
		messageList.setAdapter(messageAdapter);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		messageList = (ListView) findViewById(R.id.messageList);
		messageList.setAdapter(messageAdapter);
	}
	
	protected void bindOnlineView(int id){
		onlineWatchView = (TextView) findViewById(id);
	}
	
	protected void updateOnlineWatchInfo() {
		Logger.log("updateOnlineWatchInfo chatRoom Id:"+chatRoomId);
		// fetchChatRoomFromServer can throw HyphenateException; on failure any previously cached
		// chatRoom still drives the count display.
		if(!TextUtils.isEmpty(chatRoomId)){
			try {
				chatRoom = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(chatRoomId);
			} catch (HyphenateException e) {
				Logger.log("LiveBaseActivity updateOnlineWatchInfo HyphenateException:"+e.toString());
			}
			if(chatRoom != null){
				if(onlineWatchView != null){
					runOnUiThread(new UpdateMemberCountTask(this));
				}
			}
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Added again on every resume because onStop removes it; the room listener instead lives
		// from onCreate to onDestroy.
		EMClient.getInstance().chatManager().addMessageListener(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(this);
	}

	@Override
	protected void onDestroy() {
		EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(roomListener);
		super.onDestroy();
	}

	protected void sendTextMessage(String comment) {
		Logger.log("LiveBaseActivity sendTextMessage :"+comment);
		// Without a room id nothing is sent or shown.
		if(!TextUtils.isEmpty(chatRoomId)){
			EMMessage message = EMMessage.createTxtSendMessage(comment,chatRoomId);
			message.setChatType(EMMessage.ChatType.ChatRoom);
			message.setAttribute("realname", loginUser.getRealName());
			EMClient.getInstance().chatManager().sendMessage(message);
			messages.add(message);
			// Unlike addChatMessage, this updates the list directly, so it must run on the UI
			// thread with messageList already bound.
			messageAdapter.setMessages(messages);
			messageAdapter.notifyDataSetChanged();
			messageList.setSelection(messages.size()-1);
		}
	}
}
