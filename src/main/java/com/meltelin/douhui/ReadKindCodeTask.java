/*
 * Runnable wrapper that asks AssertReader to read kind-code data for the login activity's app.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.storage.AssertReader;

class ReadKindCodeTask implements Runnable {
    final LoginActivity activity;

    ReadKindCodeTask(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        AssertReader.readKindCode(activity.app);
    }
}
