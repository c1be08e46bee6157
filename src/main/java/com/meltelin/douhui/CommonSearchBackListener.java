/*
 * Back button handler that forwards to the activity's onBackPressed.
 */
package com.meltelin.douhui;

import android.view.View;

class CommonSearchBackListener implements View.OnClickListener {

    final CommonSearchActivity activity;

    CommonSearchBackListener(CommonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
