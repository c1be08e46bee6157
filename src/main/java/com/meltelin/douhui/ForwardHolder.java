package com.meltelin.douhui;

import com.hyphenate.EMCallBack;
import com.meltelin.douhui.util.Logger;

/**
 * Send callback of a forwarded message; a success is reported with a toast on the UI thread.
 */
class ForwardHolder implements EMCallBack {
    final ChatActivity activity;

    ForwardHolder(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The SDK may call back off the UI thread, so the toast is posted to it.
        activity.runOnUiThread(new ForwardSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        // A failed forward is only logged; the user sees no message.
        Logger.log("ChatActivity forward message error:" + code + " " + error);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
