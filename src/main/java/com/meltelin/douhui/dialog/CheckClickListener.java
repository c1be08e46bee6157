/*
 * Handles taps on NumberPickerDialog's check icon, switching between preset mode and custom-value
 * mode. The icon's selected state serves as the custom-mode flag.
 */
package com.meltelin.douhui.dialog;

import android.view.View;

class CheckClickListener implements View.OnClickListener {

    final NumberPickerDialog dialog;

    CheckClickListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Custom mode is on: clear the text field and restore the preset row remembered in
        // savedSelection.
        if (dialog.checkIcon.isSelected()) {
            dialog.clearCustomInput();
            dialog.selectedIndex = dialog.savedSelection;
            dialog.adapter.notifyDataSetChanged();
        } else {
            // Remember the current preset, put its value into the field, and set selectedIndex to
            // -1 so that no row shows a check.
            dialog.savedSelection = dialog.selectedIndex;
            dialog.selectCustomValue(dialog.presetValues[dialog.savedSelection]);
            dialog.selectedIndex = -1;
            dialog.adapter.notifyDataSetChanged();
        }
    }
}
