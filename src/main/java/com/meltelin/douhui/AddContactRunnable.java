/*
 * Sends a friend request through the Hyphenate contact manager for the activity's telNumber. It
 * reports the outcome by posting AddContactSuccessRunnable or AddContactFailureRunnable onto the
 * host activity's UI thread, depending on whether the call throws.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.controller.NetController;

/**
 * 添加联系人任务
 */
class AddContactRunnable implements Runnable {

    final ContactSearchReasonActivity activity;

    private final String reason;

    AddContactRunnable(ContactSearchReasonActivity host, String text) {
        activity = host;
        reason = text;
    }

    @Override
    public void run() {
        try {
            // The request message is the current user's real name, a comma, then the reason; a
            // null or empty reason is replaced by a fixed default greeting.
            String request = NetController.getInstance().getUser().getRealName() + ",";
            String reasonText = TextUtils.isEmpty(reason) ? "加个好友吧" : reason;
            EMClient.getInstance().contactManager().addContact(activity.telNumber, request + reasonText);
            activity.runOnUiThread(new AddContactSuccessRunnable(this));
        } catch (HyphenateException e) {
            activity.runOnUiThread(new AddContactFailureRunnable(this));
        }
    }
}
