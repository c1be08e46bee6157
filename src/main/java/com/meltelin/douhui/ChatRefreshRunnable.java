/*
 * Runnable that scrolls the chat list to its newest message when it runs.
 */
package com.meltelin.douhui;

class ChatRefreshRunnable implements Runnable {
    final ChatActivity activity;

    ChatRefreshRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollToLatest();
    }
}
