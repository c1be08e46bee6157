/*
 * Follow-up to a block toggle. It hides the loading dialog, sets msgBlockSwitch to match the
 * server result and shows a toast on failure.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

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

        // block == true was an unblock request (the switch was open), false a block request.
        if (block ) {
            // A successful unblock turns the switch off; a failed one puts it back on.
            if (success) {
                activity.msgBlockSwitch.setOpend(false);
            } else {
                activity.msgBlockSwitch.setOpend(true);
                ToastUtil.showShortToast(activity.app, "解除群屏蔽失败,请检查网络是否正常连接");
            }
        } else {
            // A successful block turns the switch on; a failed one leaves it as it is and only
            // shows a toast.
            if (success)
                activity.msgBlockSwitch.setOpend(true);
            else
                ToastUtil.showShortToast(activity.app, "群屏蔽失败,请检查网络是否正常连接");
        }
    }
}
