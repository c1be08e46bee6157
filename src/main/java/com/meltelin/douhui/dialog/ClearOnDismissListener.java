/*
 * Dismiss listener for ListPickerDialog: when the dialog closes it sets the dialog's
 * gestureDetector field to null and leaves the rest of its state alone.
 */
package com.meltelin.douhui.dialog;

import android.content.DialogInterface;

class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    final ListPickerDialog dialog;

    ClearOnDismissListener(ListPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.gestureDetector != null) {
            this.dialog.gestureDetector = null;
        }
    }
}
