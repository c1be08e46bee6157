/*
 * Processes incoming Hyphenate messages. Command messages carry actions: revoke removes an earlier
 * message from the same sender, deletes its local media and inserts a recall tip at its time;
 * group rename refetches the group; secret_message acks a message and schedules its removal;
 * profession change is rebroadcast. Normal messages refresh contact names from realname and hand
 * the last non-chat-room message to the voice player.
 */
package com.meltelin.douhui.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessage.Type;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.meltelin.douhui.util.Logger;

import java.util.List;

class HuanxinMessageListener implements EMMessageListener {

	final HuanxinManager util;

	HuanxinMessageListener(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {
		Logger.log("HuanxinUtil onCmdMessageReceived 收到透传信息 ...");
		// Any exception is logged and ends processing of the rest of the batch.
		try {

			if (messages != null) {
				for (EMMessage msg : messages) {
					EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) msg.getBody();
					Logger.log("onCmdMessageReceived user:" + msg.getUserName()
							+ "cmdmessage body action :" + cmdMsgBody.action());
					if ("revoke_action".equals(cmdMsgBody.action())) {
						//delete message ...
						String msgId = msg.getStringAttribute("revoke_msgid",null);
						// The tip text falls back to the sender's user name when realname is
						// absent.
						String realName = msg.getStringAttribute("realname", msg.getUserName());

						Logger.log("revoke msgId :" + msgId);
						if(!TextUtils.isEmpty(msgId)){
							EMConversation con = null;
							// Group and chat-room conversations are found by the recipient id
							// (getTo); one-to-one ones by the sender.
							if(msg.getChatType() == ChatType.GroupChat){
								con =EMClient.getInstance().chatManager().getConversation(msg.getTo(), EMConversation.EMConversationType.GroupChat);
							}else if(msg.getChatType() == ChatType.ChatRoom){
								con =EMClient.getInstance().chatManager().getConversation(msg.getTo(), EMConversation.EMConversationType.ChatRoom);
							}else{
								con = EMClient.getInstance().chatManager().getConversation(msg.getFrom());
							}
							if(con != null){
								EMMessage removeMsg = con.getMessage(msgId, false);
								Logger.log("是的,找到了该会话,准备删除该消息了");
								// Only the original sender can revoke: the command's sender must
								// match the stored message's sender, and an id not found locally
								// is ignored.
								if(removeMsg != null && msg.getFrom() != null
										&& msg.getFrom().equals(removeMsg.getFrom())){
								    con.removeMessage(msgId);
									// Local copies of file, image, video and voice attachments are
									// deleted; other types have no file here.
									if(removeMsg.getType() == Type.FILE){
										EMFileMessageBody body = (EMFileMessageBody) removeMsg.getBody();
										util.deleteFile(body.getLocalUrl());
									}else if(removeMsg.getType() == Type.IMAGE){
										EMImageMessageBody body = (EMImageMessageBody) removeMsg.getBody();
										util.deleteFile(body.getLocalUrl());
									}else if(removeMsg.getType() == Type.VIDEO){
										EMVideoMessageBody body = (EMVideoMessageBody) removeMsg.getBody();
										util.deleteFile(body.getLocalUrl());
									}else if(removeMsg.getType() == Type.VOICE){
										EMVoiceMessageBody body = (EMVoiceMessageBody) removeMsg.getBody();
										util.deleteFile(body.getLocalUrl());
									}
									String tips = realName + "撤回了一条消息";
									// 在原消息的位置插入一条撤回提示
									EMMessage newMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
									newMsg.addBody(new EMTextMessageBody(tips));
									newMsg.setFrom(msg.getFrom());
									newMsg.setAttribute("revoke_action", true);
									// Reusing the removed message's timestamp sorts the tip into
									// the original's place.
									newMsg.setMsgTime(removeMsg.getMsgTime());
									con.insertMessage(newMsg);

									util.broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
								}
							}
						}
					}else if ("action_groupname_changed".equals(cmdMsgBody.action())) {//更改群组名称
						String groudId = msg.getStringAttribute("group_id", null);
						String groudNewname = msg.getStringAttribute("group_newname", null);
						Logger.log("groupid :" + groudId + " groupNewname :" + groudNewname);
						if (!TextUtils.isEmpty(groudId) && !TextUtils.isEmpty(groudNewname)) {
							// Refetches the group so the local copy picks up the new name; the
							// name in the command is only checked for presence.
							EMClient.getInstance().groupManager().getGroupFromServer(groudId);
							util.broadcastManager.sendBroadcast(new Intent("action_groupname_changed"));
						}
					} else if ("secret_message".equals(cmdMsgBody.action())) {//私密消息需要删除
						// The id of the message to delete travels in the is_message_secret
						// attribute.
						String msgId = msg.getStringAttribute("is_message_secret", null);
						if(!TextUtils.isEmpty(msgId)){
							EMMessage slefDeleteMsg = EMClient.getInstance().chatManager().getMessage(msgId);
							Logger.log("密聊模式下需要删除的消息id:" + msgId + " EMMessage :" + slefDeleteMsg);
							if(slefDeleteMsg != null){
								slefDeleteMsg.setAcked(true);
								// Removal is deferred 4000 ms, using the command's getTo as the
								// conversation id.
								util.scheduleSecretMessageRemoval(slefDeleteMsg.getMsgId(), msg.getTo(), 4000L);
							}
						}
					} else if("group_profession_changed".equals(cmdMsgBody.action())){//职业/工种 变更
						util.broadcastManager.sendBroadcast(new Intent("group_profession_changed"));
					}
				}
			}
		}catch (Exception e){
			Logger.log("onCmdMessageReceived ex:" + e.toString());
		}
	}

	@Override
	public void onMessageChanged(EMMessage msg, Object chatObject) {
		Logger.log("onMessageChanged user:" + msg.getUserName()
				+ " Content :" + msg.getBody());
	}

	@Override
	public void onMessageDelivered(List<EMMessage> messages) {
	}

	@Override
	public void onMessageRead(List<EMMessage> messages) {
	}


	@Override
	public void onMessageRecalled(List<EMMessage> list) {
	}

	@Override
	public void onMessageReceived(final List<EMMessage> messages) {
		Logger.log("onMessageReceived thread:" + Thread.currentThread().getName());
		// A null list is treated as empty.
		int msgSize = messages == null ? 0 : messages.size();
		if (msgSize > 0) {
			EMMessage lastMsg = null;
			for (EMMessage msg : messages) {
				// Names are updated for every message, chat-room ones included.
				String realName = msg.getStringAttribute("realname",null);
				if(!TextUtils.isEmpty(realName)){
					util.updateContactName(msg.getUserName(), realName);
				}
				// One alert per batch: the last non-chat-room message wins, e.g. chat, group, room
				// plays for the group message.
				if(msg.getChatType() != ChatType.ChatRoom){//聊天室消息不计入
					lastMsg = msg;
				}
			}
			if(lastMsg != null){
				util.voicePlayer.onNewMessage(lastMsg);
			}
		}
	}


}
