/*
 * Caches one invite row's child views so that getView does not repeat the lookups when a row is
 * recycled.
 */
package com.meltelin.douhui.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

public class InviteViewHolder {
    final InviteMessageAdapter owner;
    public TextView nameView;
    public TextView reasonView;
    public ContactHeadLayout headLayout;
    public TextView letterView;
    public Button actionButton;

    public InviteViewHolder(InviteMessageAdapter owner) {
        this.owner = owner;
    }
}
