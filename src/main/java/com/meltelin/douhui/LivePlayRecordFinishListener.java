/*
 * Click handler that finishes the record playback activity it was built with, whichever view was
 * clicked.
 */
package com.meltelin.douhui;

import android.view.View;

class LivePlayRecordFinishListener implements View.OnClickListener {

    final LivePlayRecordActivity activity;

    LivePlayRecordFinishListener(LivePlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
