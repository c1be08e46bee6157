/*
 * Click handler bound to one row's accept button. It captures that row's holder and message when
 * the row is bound.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.InviteMessage;

class InviteAcceptClickListener implements View.OnClickListener {
    final InviteMessageAdapter owner;
    private final InviteViewHolder holder;
    private final InviteMessage message;

    InviteAcceptClickListener(InviteMessageAdapter owner, InviteViewHolder holder, InviteMessage message) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The holder's current button and reason view are passed so that the accept flow can
        // update them in place.
        owner.acceptInMessage(holder.actionButton, holder.reasonView, message);
    }
}
