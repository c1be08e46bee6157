/*
 * After titleView3's first layout pass, stores its X and Y as startX and startY, then removes
 * itself so the start point is captured only once.
 */
package com.meltelin.douhui;

import android.view.ViewTreeObserver;

class PlayerXLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LivePlayerActivity activity;

    PlayerXLayoutListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.startX = activity.titleView3.getX();
        activity.startY = activity.titleView3.getY();
        activity.titleView3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
