/*
 * Shows a short "forward succeeded" toast using the application context of the owner's activity.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class ForwardSuccessRunnable implements Runnable {
    final ForwardHolder owner;

    ForwardSuccessRunnable(ForwardHolder the$owner) {
        owner = the$owner;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(owner.activity.app, "转发成功");
    }
}
