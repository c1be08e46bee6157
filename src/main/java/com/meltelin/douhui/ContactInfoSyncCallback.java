/*
 * Handler callback that syncs the call logs for contactNumber through CallLogRepository on the
 * thread that owns this handler. It then sends an empty message 0 to the activity's mainHandler.
 */
package com.meltelin.douhui;

import android.os.Handler;
import android.os.Message;

import com.meltelin.douhui.util.CallLogRepository;

/**
 * 同步通话记录处理器消息回调
 */
class ContactInfoSyncCallback implements Handler.Callback {

    final ContactInfoActivity activity;

    ContactInfoSyncCallback(ContactInfoActivity host) {
        activity = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        CallLogRepository.syncCallLogs(activity, activity.contactNumber);
        activity.mainHandler.sendEmptyMessage(0);
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
