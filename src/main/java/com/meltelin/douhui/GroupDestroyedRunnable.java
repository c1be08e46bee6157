/*
 * Runs on the UI thread and closes the chat with a toast when the destroyed group is the one this
 * chat shows.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class GroupDestroyedRunnable implements Runnable {
    final ChatGroupRemoveListener listener;
    private final String groupId;

    GroupDestroyedRunnable(ChatGroupRemoveListener the$listener, String the$groupId) {
        listener = the$listener;
        groupId = the$groupId;
    }

    @Override
    public void run() {
        // Comparing the chat's userId with the group id means events for other groups are ignored.
        if (listener.activity.userId.equals(groupId)){
            ToastUtil.showShortToast(listener.activity.app, listener.activity.getString(R.string.hx_group_destroy));
            listener.activity.finish();
        }
    }
}
