/*
 * Handles the result of joining a chat room as a viewer. On success it stores the room on the
 * activity and refreshes the online count. On error, codes 700 and 705 show the host-left dialog,
 * 704 shows the room-full dialog, and any other code is only logged.
 */
package com.meltelin.douhui;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.meltelin.douhui.util.Logger;

class JoinRoomCallback implements EMValueCallBack<EMChatRoom> {

    final LivePlayerActivity activity;

    JoinRoomCallback(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public void  onRoomJoined(EMChatRoom room) {
        Logger.log("joinChatRoom name:" + room.getName());
        activity.chatRoom = room;
        activity.updateOnlineWatchInfo();
    }

    @Override
    public void onError(int i, String s) {
        Logger.log("joinChatRoom Error :" + s + " arg0:" + i);
        if (i == 700 || i == 705) {
            activity.showHostLeftDialog();
        }
        else if (i == 704) {
            activity.showRoomFullDialog();
        }
    }

    @Override
    public void onSuccess(EMChatRoom room) {
        onRoomJoined(room);
    }
}
