/*
 * Row click handler that passes its captured paper to the owning adapter's listener.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.InvestigatePaper;

class PaperClickListener implements View.OnClickListener {
    final InvestigatePaperAdapter owner;
    private final InvestigatePaper paper;

    PaperClickListener(InvestigatePaperAdapter owner, InvestigatePaper paper) 
    {
        this.owner = owner;
        this.paper = paper;
    }

    @Override
    public void onClick(View v) 
    {
        // This relies on the adapter's listener field being set before any click arrives.
        owner.listener.onPaperSelected(paper);
    }
}
