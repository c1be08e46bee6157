/*
 * Shows a short failure toast for a friend request that could not be sent, then hides the host
 * activity's loading dialog.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class AddContactFailureRunnable implements Runnable {

    final AddContactRunnable parent;

    AddContactFailureRunnable(AddContactRunnable activity) {
        parent = activity;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(parent.activity.app, "好友请求失败,请稍候重试");
        parent.activity.hideLoadingDialog();
    }
}
