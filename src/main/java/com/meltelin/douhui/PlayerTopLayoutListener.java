/*
 * Records contentLayout's Y position after its first layout pass as collapsedY, then unregisters
 * itself so later layouts keep that first value.
 */
package com.meltelin.douhui;

import android.view.ViewTreeObserver;

class PlayerTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final LivePlayerActivity activity;

    PlayerTopLayoutListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.collapsedY = activity.contentLayout.getY();
        activity.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
