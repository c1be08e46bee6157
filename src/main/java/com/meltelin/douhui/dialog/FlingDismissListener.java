/*
 * Gesture listener for ListPickerDialog that dismisses the dialog on a rightward horizontal fling.
 */
package com.meltelin.douhui.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingDismissListener extends GestureDetector.SimpleOnGestureListener {
    final ListPickerDialog dialog;

    FlingDismissListener(ListPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Distances are raw screen pixels. A fling that drifts more than 250 vertically, or moves
        // slower than 100 px/s horizontally, is consumed without action.
        if (Math.abs(e1.getRawY() - e2.getRawY()) > 250.0f) {
            return true;
        }

        if (Math.abs(velocityX) < 100.0f) {
            return true;
        }

        // A 150 px rightward fling dismisses. A leftward fling over 200 px is consumed. Anything
        // else goes to the base class, which returns false.
        if (e2.getRawX() - e1.getRawX() > 100.0f) {
            this.dialog.dismiss();
            return true;
        } else if (e1.getRawX() - e2.getRawX() > 200.0f) {
            return true;
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
