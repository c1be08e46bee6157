/*
 * Long-press handler for an invite row that asks for confirmation before deleting the captured
 * message.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.InviteMessage;

class InviteLongClickListener implements View.OnLongClickListener {
    final InviteMessageAdapter owner;
    private final InviteMessage message;

    InviteLongClickListener(InviteMessageAdapter owner, InviteMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        new TwoButtonDialog(owner.activity, "确定删除此消息?")
                .setSureListener(new DeleteConfirmListener(this, message)).show();
        // Returning false leaves the long press unconsumed, so other handlers for the same event
        // may still run.
        return false;
    }
}
