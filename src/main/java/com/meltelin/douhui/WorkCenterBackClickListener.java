/*
 * Click listener that finishes the work center activity on any click of the view it is attached
 * to.
 */
package com.meltelin.douhui;

import android.view.View;

class WorkCenterBackClickListener implements View.OnClickListener {

    final KWorkCenterActivity activity;

    WorkCenterBackClickListener(KWorkCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
