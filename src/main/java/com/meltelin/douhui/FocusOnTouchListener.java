/*
 * Triggers camera autofocus on every touch event over the view, with no completion callback.
 * Returning false leaves the event unconsumed for other handlers.
 */
package com.meltelin.douhui;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {

    final JobExamTakePhotoActivity activity;

    FocusOnTouchListener(JobExamTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.camera != null)
            activity.camera.autoFocus(null);
        return false;
    }
}
