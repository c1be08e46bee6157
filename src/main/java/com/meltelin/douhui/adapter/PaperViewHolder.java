/*
 * Holds one paper row's child views, created for the owning adapter.
 */
package com.meltelin.douhui.adapter;

import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

class PaperViewHolder {
    final InvestigatePaperAdapter owner;
    TextView titleView;
    TextView attendedCountView;
    TextView timeView;
    TextView pointsView;
    ContactHeadLayout headLayout;
    TextView statusView;

    PaperViewHolder(InvestigatePaperAdapter owner) 
    {
        this.owner = owner;
    }
}
