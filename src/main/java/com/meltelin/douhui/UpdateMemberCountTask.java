/*
 * Shows the chat room's current member count in the online viewer text; chatRoom must already be
 * set, since it is read without a null check.
 */
package com.meltelin.douhui;

class UpdateMemberCountTask implements Runnable {
    final LiveBaseActivity activity;

    UpdateMemberCountTask(LiveBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.onlineWatchView.setText(String.valueOf(activity.chatRoom.getMemberCount()));
    }
}
