/*
 * Completes the revoke of a sent message. On success it removes the original from the
 * conversation, inserts a local text notice ("您撤回了一条消息") in its place, and refreshes the list.
 * Errors and progress are ignored.
 */
package com.meltelin.douhui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.util.Logger;

class ChatRevokeCallback implements EMCallBack {

    private final EMMessage message;
    final ChatActivity activity;

    ChatRevokeCallback(ChatActivity activity, EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        Logger.log("Message onSuccess status callBack");
        activity.conversation.removeMessage(message.getMsgId());
        // The notice copies the sender, receiver and timestamp of the removed message, so it takes
        // the same spot in the list, and it is flagged with revoke_action.
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        EMTextMessageBody body = new EMTextMessageBody("您撤回了一条消息");
        msg.addBody(body);
        msg.setFrom(message.getFrom());
        msg.setTo(message.getTo());
        msg.setAttribute("revoke_action", true);
        msg.setMsgTime(message.getMsgTime());
        activity.conversation.insertMessage(msg);
        activity.refreshMessageList();
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i, String s) {

    }
}
