// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate;

import java.util.List;

/** Chat room events; only the first four must be implemented. */
public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(String roomId, String roomName, String participant);

    default void onMuteListAdded(String roomId, List<String> mutes, long expireTime) {
    }

    default void onMuteListRemoved(String roomId, List<String> mutes) {
    }

    default void onAdminAdded(String roomId, String admin) {
    }

    default void onAdminRemoved(String roomId, String admin) {
    }

    default void onOwnerChanged(String roomId, String newOwner, String oldOwner) {
    }

    default void onAnnouncementChanged(String roomId, String announcement) {
    }
}
