/*
 * Wraps a tap on a ListPickerDialog row. It forwards the tap to the dialog's own item click
 * listener, if one is set, and then dismisses the dialog.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final ListPickerDialog dialog;

    DialogItemClickListener(ListPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.dialog.itemClickListener != null) {
            this.dialog.itemClickListener.onItemClick(parent, view, position, id);
        }
        // This runs even when no listener is set, so any row tap closes the picker.
        this.dialog.dismiss();
    }
}
