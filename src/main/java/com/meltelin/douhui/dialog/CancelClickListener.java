/*
 * Cancel handler for NumberPickerDialog: it reports -1 to the dialog's ValueSelectListener, then
 * dismisses the dialog.
 */
package com.meltelin.douhui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final NumberPickerDialog dialog;

    CancelClickListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is used without a null check, so it must be set when the dialog is built.
        dialog.listener.onValueSelected(-1);
        dialog.dismiss();
    }
}
