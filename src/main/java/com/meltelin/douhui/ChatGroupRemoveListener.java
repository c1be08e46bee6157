/*
 * Listens for group changes while a chat is open and passes each destroy or member-removal event,
 * keyed by its first argument as the group id, to a runnable on the UI thread. That runnable
 * closes the chat only when the id matches.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.chat.GroupChangeListener;
import com.meltelin.douhui.util.Logger;

class ChatGroupRemoveListener extends GroupChangeListener {
    final ChatActivity activity;

    ChatGroupRemoveListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupDestroyed(String s, String s1) {
        Logger.log("ChatActivity GroupRemoveListener onGroupDestroy :" + s);
        activity.runOnUiThread(new GroupDestroyedRunnable(this, s));
    }

    @Override
    public void onUserRemoved(String s, String s1) {
        Logger.log("ChatActivity GroupRemoveListener onUserRemove :" + s);
        activity.runOnUiThread(new UserRemovedRunnable(this, s));
    }
}
