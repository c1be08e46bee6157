/*
 * Opens the popup menu, anchored on the more button, for the loaded circle. Taps before the circle
 * has loaded are ignored.
 */
package com.meltelin.douhui;

import android.view.View;

class CircleDetailMenuClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;

    CircleDetailMenuClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.circleBean != null) {
            activity.showPopupMenu(activity.moreButton, activity.circleBean);
        }
    }
}
