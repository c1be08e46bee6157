/*
 * Dismiss listener for WheelSelectDialog that nulls its date and region adapters through
 * clearAdapters when the dialog closes.
 */
package com.meltelin.douhui.dialog;

import android.content.DialogInterface;

class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    final WheelSelectDialog dialog;

    ResetOnDismissListener(WheelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.clearAdapters();
    }
}
