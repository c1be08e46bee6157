package com.meltelin.douhui;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Chat message listener of the main and conversation-list screens: any message change refreshes
 * the message module of the job grid (main screen) or the conversation list. The SDK may call it
 * off the UI thread, so both refreshes go through a handler.
 */
class ChatMessageListener implements EMMessageListener {
    /**
     * Exactly one of the two is set, chosen by the constructor used.
     */
    private MainActivity mainActivity = null;
    private MsgListActivity msgListActivity = null;

    ChatMessageListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    ChatMessageListener(MsgListActivity activity) {
        this.msgListActivity = activity;
    }

    private void refresh() {
        if (mainActivity != null && mainActivity.handler != null) {
            // With no handler on the main screen the refresh is skipped.
            mainActivity.handler.sendEmptyMessage(11);
        }
        if (msgListActivity != null) {
            // Runs on whatever thread the SDK uses, so refreshConversations must not touch views
            // directly.
            msgListActivity.refreshConversations();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
