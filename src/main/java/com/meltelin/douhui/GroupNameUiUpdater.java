/*
 * Runs on the main thread after a successful rename: shows the new name, hides the loading dialog
 * and confirms with a toast.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class GroupNameUiUpdater implements Runnable {

    private final String groupName;

    final GroupNameChanger task;

    GroupNameUiUpdater(GroupNameChanger task, String groupName) {

        this.task = task;
        this.groupName = groupName;
    }

    @Override
    public void run() {

        task.activity.groupNameText.setText(groupName);
        task.activity.hideLoadingDialog();

        ToastUtil.showShortToast(task.activity.app, "成功修改群名");
    }
}
