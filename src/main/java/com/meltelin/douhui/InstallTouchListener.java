/*
 * Fetches fit units lazily, on the first press of the attached view while the fit-unit list is
 * still empty.
 */
package com.meltelin.douhui;

import android.view.MotionEvent;
import android.view.View;

import com.meltelin.douhui.controller.NetController;

class InstallTouchListener implements View.OnTouchListener {

    final KOnlineGuiderInstallActivity activity;

    InstallTouchListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The flag is set before the request, so further presses don't start duplicate requests;
        // the reply goes to the activity's handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && activity.fitUnitAdapter.getCount() < 1
                && (!activity.fetchingFitUnits)) {

            activity.fetchingFitUnits = true;

            NetController.getInstance().getFitUnits(activity.user.getCustomCNo()
                    , activity.handler);
        }

        // Returning false lets the view handle the touch normally.
        return false;
    }
}
