/*
 * Forwards a tap on a conversation row to the adapter's ConversationActionListener, read at tap
 * time, together with the conversation bound when the row was drawn; nothing happens when no
 * listener is set.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.hyphenate.chat.EMConversation;

class ConversationClickListener implements View.OnClickListener {

    final ChatListAdapter adapter;
    private final EMConversation conversation;

    ConversationClickListener(ChatListAdapter adapter, EMConversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onConversationClick(conversation);
        }
    }
}
