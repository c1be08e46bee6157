/*
 * Runs when the delete dialog is confirmed for one invite message, removing it from the adapter
 * and the store.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.InviteMessage;

class DeleteConfirmListener implements ConfirmListener {
    final InviteLongClickListener owner;
    private final InviteMessage message;

    DeleteConfirmListener(InviteLongClickListener owner, InviteMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onSure() {
        // The list is redrawn only when the message was actually removed, so a missing or
        // already-removed message leaves the list as it is.
        if (InviteMessageAdapter.deleteMessage(owner.owner, message)) {
            owner.owner.notifyDataSetChanged();
        }
    }
}
