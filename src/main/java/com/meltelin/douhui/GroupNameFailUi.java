/*
 * Runs on the main thread after a failed rename: hides the loading dialog and shows a failure
 * toast.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class GroupNameFailUi implements Runnable {

    final GroupNameChanger task;

    GroupNameFailUi(GroupNameChanger task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.activity.hideLoadingDialog();

        ToastUtil.showShortToast(task.activity.app,
                "修改群名失败了");
    }
}
