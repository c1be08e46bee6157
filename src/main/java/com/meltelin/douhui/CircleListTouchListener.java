package com.meltelin.douhui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touch-down events while an adapter item is swiping, so the list does not react
 * mid-swipe.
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
            if (activity.circleAdapter.isSwiping()) {
                return true;
            }
        }
        return false;
    }
}
