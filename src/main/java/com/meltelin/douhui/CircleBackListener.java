/*
 * Click handler that closes the circle detail screen without setting any result.
 */
package com.meltelin.douhui;

import android.view.View;

class CircleBackListener implements View.OnClickListener {

    final CircleDetailActivity activity;

    CircleBackListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
