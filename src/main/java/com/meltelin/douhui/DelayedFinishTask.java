/*
 * Runnable that, when run, marks the detail activity's result as OK, refreshes its panels with
 * false and then closes the activity.
 */
package com.meltelin.douhui;

import android.app.Activity;

class DelayedFinishTask implements Runnable {

    final KWorkDetailActivity activity;

    DelayedFinishTask(KWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.refreshPanels(false);
        activity.finish();
    }
}
