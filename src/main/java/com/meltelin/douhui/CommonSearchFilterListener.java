/*
 * Toggles the courseware results between list and grid display, swapping the icon and redrawing
 * the results.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.ImageView;

class CommonSearchFilterListener implements View.OnClickListener {

    final CommonSearchActivity activity;
    private final ImageView imageView;

    CommonSearchFilterListener(CommonSearchActivity commonSearchActivity, ImageView changeModeImage) {
        this.activity = commonSearchActivity;
        imageView = changeModeImage;
    }

    @Override
    public void onClick(View v) {
        // With no coursewares loaded, the toggle is ignored, so the mode and icon stay put.
        if (activity.coursewares == null || activity.coursewares.isEmpty()) {
            return;
        }
        activity.showList = !activity.showList;
        // The icon shows the grid image while in list mode and the list image while in grid mode.
        imageView.setImageResource(activity.showList ? R.drawable.grid_green : R.drawable.list_green);
        activity.refreshResults();
    }
}
