/*
 * Loads up to 20 older messages from the local database when the chat list is scrolled to its top,
 * then stops the pull-to-refresh spinner in every case.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMMessage;

import java.util.List;

class ChatLoadMoreRunnable implements Runnable {

    final ChatRefreshListener refreshListener;

    ChatLoadMoreRunnable(ChatRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // Loading runs only when the first row is visible, no load is marked in progress, and
        // autoScroll is still true.
        if (refreshListener.activity.messageList.getFirstVisiblePosition() == 0 && !refreshListener.activity.isLoadingMore && refreshListener.activity.autoScroll){
            List<EMMessage> list = null;
            try{
                // Older messages are fetched before the id of the adapter's first message; any
                // exception stops the spinner and returns early.
                list = refreshListener.activity.conversation.loadMoreMsgFromDB(refreshListener.activity.messageAdapter.getMessage(0).getMsgId(), 20);
            }catch (Exception e){
                refreshListener.activity.refreshLayout.setRefreshing(false);
                return;
            }

            if (list.size() > 0){
                refreshListener.activity.highlightMessage(list.size() - 1);
                // A short page, e.g. 7 messages, or an empty page means history is exhausted, so
                // autoScroll is cleared and later pulls load nothing.
                if (list.size() != 20){
                    refreshListener.activity.autoScroll = false;
                }
            }else {
                refreshListener.activity.autoScroll = false;
            }
            refreshListener.activity.isLoadingMore = false;
        }
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
