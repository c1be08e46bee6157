/*
 * When the confirm dialog's sure button is pressed, sets the task's activity result to RESULT_OK
 * and finishes that activity.
 */
package com.meltelin.douhui;

import android.app.Activity;

import com.meltelin.douhui.dialog.ConfirmListener;

class ConfirmResultListener implements ConfirmListener {

    final ShowConfirmTask owner;

    ConfirmResultListener(ShowConfirmTask t) {
        this.owner = t;
    }
    @Override
    public void onSure() {
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
