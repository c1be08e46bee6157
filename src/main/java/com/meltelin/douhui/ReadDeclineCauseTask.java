/*
 * Runnable wrapper that asks AssertReader to read decline-cause data for the login activity's app.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.storage.AssertReader;

class ReadDeclineCauseTask implements Runnable {

    final LoginActivity activity;

    ReadDeclineCauseTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AssertReader.readDeclineCause(activity.app);
    }
}
