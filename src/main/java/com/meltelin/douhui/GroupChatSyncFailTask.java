/*
 * UI-thread follow-up to a failed group sync; it only hides the loading dialog.
 */
package com.meltelin.douhui;

class GroupChatSyncFailTask implements Runnable {
    final GroupChatSyncTask task;

    GroupChatSyncFailTask(GroupChatSyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideLoadingDialog();
    }
}
