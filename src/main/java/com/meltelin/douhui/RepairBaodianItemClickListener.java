/*
 * Item click listener that forwards the clicked position to openFaultDetail on the repair
 * activity, with no check on the position.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

class RepairBaodianItemClickListener implements AdapterView.OnItemClickListener {

    final KWorkRepairBaodianActivity activity;

    RepairBaodianItemClickListener(KWorkRepairBaodianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openFaultDetail(position);
    }
}
