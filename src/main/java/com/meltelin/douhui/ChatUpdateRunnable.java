/*
 * Runnable that reloads the chat message list when it runs, e.g. after being posted to the UI
 * thread.
 */
package com.meltelin.douhui;

class ChatUpdateRunnable implements Runnable {
    final ChatActivity activity;

    ChatUpdateRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshMessageList();
    }
}
