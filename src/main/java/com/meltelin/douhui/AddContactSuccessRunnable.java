/*
 * Handles a friend request that was sent: shows a success toast, hides the loading dialog, then
 * returns RESULT_OK to the caller and finishes the activity.
 */
package com.meltelin.douhui;

import android.app.Activity;

import com.meltelin.douhui.util.ToastUtil;

class AddContactSuccessRunnable implements Runnable {

    final AddContactRunnable parent;

    AddContactSuccessRunnable(AddContactRunnable activity) {
        parent = activity;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(parent.activity.app, "好友请求发送成功");
        parent.activity.hideLoadingDialog();
        // The result has to be set before finish() so that it is delivered to the caller.
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }
}
