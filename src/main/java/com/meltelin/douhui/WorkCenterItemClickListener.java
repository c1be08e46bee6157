/*
 * Item click listener that passes non-negative positions to openByType on the work center
 * activity; a negative position, such as -1, is ignored.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

class WorkCenterItemClickListener implements AdapterView.OnItemClickListener {

    final KWorkCenterActivity activity;

    WorkCenterItemClickListener(KWorkCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (position > -1) {
            activity.openByType(position);
        }
    }
}
