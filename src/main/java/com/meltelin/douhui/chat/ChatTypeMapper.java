/*
 * Converts an integer chat type into the SDK conversation type: 1 gives Chat, 2 and 4 both give
 * GroupChat, and every other value, including 0 and negatives, gives ChatRoom.
 */
package com.meltelin.douhui.chat;

import com.hyphenate.chat.EMConversation;

public class ChatTypeMapper {
    public static EMConversation.EMConversationType toConversationType(int chatType) {
        EMConversation.EMConversationType type;
        if (chatType == 1) {
            type = EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (chatType == 4) {
            type = EMConversation.EMConversationType.GroupChat;
        } else {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        return type;
    }
}
