/*
 * Runs on the UI thread after leaving or disbanding a group succeeds. It hides the loading dialog,
 * sets result code 1, closes the settings screen and shows a toast for the owner or member case.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class GroupChatLeaveSuccessTask implements Runnable {
    final GroupChatLeaveTask task;

    GroupChatLeaveSuccessTask(GroupChatLeaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideLoadingDialog();
        task.activity.setResult(1);
        task.activity.finish();
        if (task.activity.isOwner) {
            ToastUtil.showShortToast(task.activity.app, "成功解散该群");
        } else {
            ToastUtil.showShortToast(task.activity.app, "成功退出该群");
        }
    }
}
