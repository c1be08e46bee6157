/*
 * UI-thread follow-up to a successful group sync: it hides the loading dialog and reloads the
 * settings screen.
 */
package com.meltelin.douhui;

class GroupChatSyncSuccessTask implements Runnable {
    final GroupChatSyncTask task;

    GroupChatSyncSuccessTask(GroupChatSyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideLoadingDialog();
        task.activity.reload();
    }
}
