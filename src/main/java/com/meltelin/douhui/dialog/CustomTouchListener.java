/*
 * Touch handler on NumberPickerDialog's custom input field. Pressing the field while a preset row
 * is selected switches the dialog into custom mode, seeding the field with that preset's value.
 */
package com.meltelin.douhui.dialog;

import android.view.MotionEvent;
import android.view.View;

class CustomTouchListener implements View.OnTouchListener {

    final NumberPickerDialog dialog;

    CustomTouchListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // It acts only on ACTION_DOWN, so one gesture switches at most once. When selectedIndex is
        // already -1, nothing changes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dialog.selectedIndex > -1) {
                dialog.savedSelection = dialog.selectedIndex;
                dialog.selectCustomValue(dialog.presetValues[dialog.savedSelection]);
                dialog.selectedIndex = -1;
                dialog.adapter.notifyDataSetChanged();
            }
        }
        // Returning false leaves the event to the EditText, so the field still handles the touch
        // as it normally would.
        return false;
    }
}
