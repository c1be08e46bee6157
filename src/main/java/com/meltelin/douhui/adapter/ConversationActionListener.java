/*
 * Callbacks that ChatListAdapter's row listeners call on a tap or long press of a conversation.
 */
package com.meltelin.douhui.adapter;

import com.hyphenate.chat.EMConversation;

public interface ConversationActionListener {
    void onConversationClick(EMConversation conversation);
    void onConversationLongClick(EMConversation conversation);
}
