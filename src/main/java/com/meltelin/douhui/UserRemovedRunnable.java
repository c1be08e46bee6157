/*
 * Runs on the UI thread and closes the chat with a toast when the removal concerns the group this
 * chat shows.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class UserRemovedRunnable implements Runnable {
    final ChatGroupRemoveListener listener;
    private final String groupId;

    UserRemovedRunnable(ChatGroupRemoveListener the$listener, String the$groupId) {
        listener = the$listener;
        groupId = the$groupId;
    }

    @Override
    public void run() {
        // Comparing the chat's userId with the group id means removals from other groups do not
        // close this chat.
        if (listener.activity.userId.equals(groupId)){
            ToastUtil.showShortToast(listener.activity.app, listener.activity.getString(R.string.hx_group_remove));
            listener.activity.finish();
        }
    }
}
