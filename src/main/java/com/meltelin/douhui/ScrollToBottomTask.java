/*
 * Pushes the activity's message list into the adapter, refreshes the list view and selects the
 * last item so the newest message is shown.
 */
package com.meltelin.douhui;

class ScrollToBottomTask implements Runnable {
    final LiveBaseActivity activity;

    ScrollToBottomTask(LiveBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.messageAdapter.setMessages(activity.messages);
        activity.messageAdapter.notifyDataSetChanged();
        activity.messageList.setSelection(activity.messages.size()-1);
    }
}
