/*
 * Join-room callback for the pushing side that only logs the outcome, the room name on success and
 * the message and code on error, leaving the activity untouched.
 */
package com.meltelin.douhui;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.meltelin.douhui.util.Logger;

class JoinRoomLogCallback implements EMValueCallBack<EMChatRoom> {

    final LivePusherActivity activity;

    JoinRoomLogCallback(LivePusherActivity activity) {
        this.activity = activity;
    }

    public void  onRoomJoined(EMChatRoom room) {
        Logger.log("joinChatRoom onSuccess:" + room.getName());
    }

    @Override
    public void onError(int i, String s) {
        Logger.log("joinChatRoom Error :" + s + " arg0:" + i);
    }

    @Override
    public void onSuccess(EMChatRoom room) {
        onRoomJoined(room);
    }
}
