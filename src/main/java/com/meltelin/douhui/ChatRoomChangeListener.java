/*
 * Forwards Hyphenate chat-room events to a live activity, acting only when the event's room id
 * equals the activity's chatRoomId. A destroyed room shows the host-left dialog, a joining member
 * is resolved and the online count refreshed, and an exiting member refreshes the count. Removal
 * from the room is only logged, and the mute, admin, owner and announcement events do nothing.
 */
package com.meltelin.douhui;

import com.hyphenate.EMChatRoomChangeListener;
import com.meltelin.douhui.util.Logger;

import java.util.List;

class ChatRoomChangeListener implements EMChatRoomChangeListener {

    final LiveBaseActivity activity;

    ChatRoomChangeListener(LiveBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        Logger.log("onChatRoomDestroyed ID:" + roomId + " name:" + roomName);
        // The null check means events that arrive before the activity has a room id are ignored.
        if (activity.chatRoomId != null && activity.chatRoomId.equals(roomId))
           activity.showHostLeftDialog();
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
        Logger.log("onMemberJoined chatRoomId:" + roomId + " useId:" + participant);
        if (activity.chatRoomId != null && activity.chatRoomId.equals(roomId)) {
            activity.resolveContact(true, participant, null);
            activity.updateOnlineWatchInfo();
        }
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
        Logger.log("onMemberExited chatRoomId:" + roomId + " chatRoomName:" + roomName + " userId:" + participant);
        if (activity.chatRoomId != null && activity.chatRoomId.equals(roomId)) {
            activity.updateOnlineWatchInfo();
        }
    }

    @Override
    public void onRemovedFromChatRoom(String roomId, String roomName, String participant) {
        Logger.log("onRemovedFromChatRoom :" + roomId + " arg1:" + roomName + " arg2:" + participant);
    }

    /**
     * The empty handlers below exist only to satisfy the interface, so these events leave the
     * activity unchanged.
     */
    @Override
    public void onMuteListAdded(String s, List<String> list, long l) {

    }

    @Override
    public void onMuteListRemoved(String s, List<String> list) {

    }

    @Override
    public void onAdminAdded(String s, String s1) {

    }

    @Override
    public void onAdminRemoved(String s, String s1) {

    }

    @Override
    public void onOwnerChanged(String s, String s1, String s2) {

    }

    @Override
    public void onAnnouncementChanged(String s, String s1) {

    }
}
