package com.meltelin.douhui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the open comment input on touch-down and consumes that touch, so the list does not
 * react to it.
 */
class CircleListTouchListener implements View.OnTouchListener {

    final CircleListActivity activity;

    CircleListTouchListener(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (activity.circleAdapter.hideInput()) {
                return true;
            }
        }
        return false;
    }
}
