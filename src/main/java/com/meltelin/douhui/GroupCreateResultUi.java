/*
 * Result step after a group creation attempt. It hides the loading dialog, then either opens a
 * chat on the new group or shows a failure toast.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMGroup;
import com.meltelin.douhui.util.ToastUtil;

class GroupCreateResultUi implements Runnable {

    private final boolean success;
    private final EMGroup group;

    final BaseActivity activity;

    GroupCreateResultUi(BaseActivity activity
            , boolean success, EMGroup group) {

        this.activity = activity;
        this.success = success;
        this.group = group;
    }

    @Override
    public void run() {

        activity.hideLoadingDialog();

        if (success) {
            // group is read only on success, so it may be null when success is false.
            activity.startSingleChat(group.getGroupId());
        } else {
            ToastUtil.showShortToast(activity.app,
                    "密聊模式创建失败,请稍候再试");
        }
    }
}
