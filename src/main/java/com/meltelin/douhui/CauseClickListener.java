/*
 * Row click handler that moves the single selection of the decline-cause list to this row's
 * position.
 */
package com.meltelin.douhui;

import android.view.View;

class CauseClickListener implements View.OnClickListener {

    private final int position;

    final DeclineCauseAdapter adapter;

    CauseClickListener(DeclineCauseAdapter adapter, int index) {

        this.adapter = adapter;
        position = index;
    }

    @Override
    public void onClick(View v) {
        // Clicking the already selected row does nothing. Otherwise the full redraw lets every row
        // update its checked icon.
        if (adapter.activity.selectedIndex != position) {
            adapter.activity.selectedIndex = position;
            adapter.activity.adapter.notifyDataSetChanged();
        }
    }
}
