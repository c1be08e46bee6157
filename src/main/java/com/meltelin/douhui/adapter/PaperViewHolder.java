package com.meltelin.douhui.adapter;

import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

/**
 * Holds the child views of one paper row so they are looked up only once per inflated view.
 */
class PaperViewHolder {
    final InvestigatePaperAdapter owner;
    TextView titleView;
    TextView replyCountView;
    TextView timeView;
    TextView letterView;
    ContactHeadLayout headLayout;
    TextView nameView;

    PaperViewHolder(InvestigatePaperAdapter owner) 
    {
        this.owner = owner;
    }
}
