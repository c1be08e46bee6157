/*
 * Click handler that finishes the live fragment activity it holds, whichever view was clicked.
 */
package com.meltelin.douhui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final LiveFragmentActivity activity;

    FinishOnClickListener(LiveFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
