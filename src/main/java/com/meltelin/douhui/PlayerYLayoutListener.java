/*
 * Captures toggleButton's Y after its first layout pass as expandedY, then unregisters itself so
 * the value reflects only that first pass.
 */
package com.meltelin.douhui;

import android.view.ViewTreeObserver;

class PlayerYLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LivePlayerActivity activity;

    PlayerYLayoutListener(LivePlayerActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.expandedY = activity.toggleButton.getY();
        activity.toggleButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
