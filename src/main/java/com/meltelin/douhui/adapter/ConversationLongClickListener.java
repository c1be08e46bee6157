/*
 * Forwards a long press on a conversation row to the adapter's listener. It always returns true,
 * which consumes the long press so that no ordinary click follows, even when no listener is set.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.hyphenate.chat.EMConversation;

class ConversationLongClickListener implements View.OnLongClickListener {

    final ChatListAdapter adapter;
    private final EMConversation conversation;

    ConversationLongClickListener(ChatListAdapter adapter, EMConversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onConversationLongClick(conversation);
        }

        return true;
    }
}
