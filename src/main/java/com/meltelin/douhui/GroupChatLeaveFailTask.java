/*
 * Runs on the UI thread after leaving or disbanding a group fails. It hides the loading dialog and
 * shows a failure toast worded for the owner or member case.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class GroupChatLeaveFailTask implements Runnable {
    final GroupChatLeaveTask task;

    GroupChatLeaveFailTask(GroupChatLeaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideLoadingDialog();
        if (task.activity.isOwner) {
            ToastUtil.showShortToast(task.activity.app, "解散该群失败");
        } else {
            ToastUtil.showShortToast(task.activity.app, "退出该群失败");
        }
    }
}
