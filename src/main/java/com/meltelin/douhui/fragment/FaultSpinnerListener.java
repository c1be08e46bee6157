/*
 * Handles selections on the fault spinner of a RepairDetailFragment: position 0 trims the cause
 * list to its first entry, and any later position loads causes for the chosen FaultListTAB through
 * refreshFaultCauses.
 */
package com.meltelin.douhui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.kuaike.bean.FaultListTAB;

class FaultSpinnerListener implements AdapterView.OnItemSelectedListener {

    final RepairDetailFragment owner;

    FaultSpinnerListener(RepairDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long arg3) {
        if (position >= 0) {
            if (position == 0) {
                if (owner.causeAdapter != null) {
                    owner.causeAdapter.keepFirstOnly();
                    owner.causeAdapter.notifyDataSetChanged();
                }
            } else {
                FaultListTAB tab = (FaultListTAB) owner.faultAdapter
                        .getItem(position);
                if (tab != null) {
                    // The work sheet's stored cause code is passed only while restoredFlag is
                    // false; the flag is set right after, so every later selection passes null.
                    owner.refreshFaultCauses(tab.getFaultListCode(),
                            owner.restoredFlag ? null : owner.activity
                                    .getWorkSheet().getServiceCauseCode());
                    owner.restoredFlag = true;
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
