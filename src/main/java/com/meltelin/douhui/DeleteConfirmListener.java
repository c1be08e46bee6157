/*
 * Confirms deletion of a message. It hands the message id back to the caller as the result
 * Intent's action with RESULT_OK, then closes the detail screen.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;

import com.meltelin.douhui.dialog.ConfirmListener;

class DeleteConfirmListener implements ConfirmListener {

    final DeleteMsgClickListener owner;

    DeleteConfirmListener(DeleteMsgClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {

        // 回传消息
        owner.activity.setResult(Activity.RESULT_OK, new Intent(owner.activity.msgId));

        owner.activity.finish();
    }
}
