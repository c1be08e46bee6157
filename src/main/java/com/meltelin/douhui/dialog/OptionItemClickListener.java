/*
 * Handles taps on NumberPickerDialog's preset rows: the tapped position becomes the checked
 * preset, and custom mode is turned off.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final NumberPickerDialog dialog;

    OptionItemClickListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > -1) {
            dialog.selectedIndex = position;
            dialog.adapter.notifyDataSetChanged();
            // Runs after the redraw request. It does nothing unless the custom field was active,
            // and it leaves savedSelection unchanged.
            dialog.clearCustomInput();
        }
    }
}
