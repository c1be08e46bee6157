package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

/**
 * Runs on the UI thread with the result of ToggleBlockMsgTask and closes the loading dialog before
 * anything else.
 */
class ToggleBlockResultUi implements Runnable {

    private final boolean success;

    private final boolean block;

    final GroupChatSettingActivity activity;

    ToggleBlockResultUi(GroupChatSettingActivity activity,
                        boolean block, boolean success) {

        this.activity = activity;
        this.success = success;
        this.block = block;
    }

    @Override
    public void run() {

        activity.hideLoadingDialog();

        // Only the block == true path touches the switch; the false path only shows a toast,
        // whichever way success goes.
        if (block ) {
            if (success) {
                activity.msgBlockSwitch.setOpend(false);
            } else {
                activity.msgBlockSwitch.setOpend(true);
            }
        } else {
            if (success)
                ToastUtil.showShortToast(activity.app, "群屏蔽失败,请检查网络是否正常连接");
            else
                ToastUtil.showShortToast(activity.app, "接触群屏蔽失败,请检查网络是否正常连接");
        }
    }
}
