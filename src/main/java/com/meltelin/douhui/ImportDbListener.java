/*
 * Completion callback of the asset import: it stores a fixed dictionary value in the app, then
 * enters the main screen on the UI thread with the user captured at construction.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.storage.AssertReader;
import com.meltelin.douhui.storage.bean.LoginUser;

class ImportDbListener implements AssertReader.InsertDbListener {

    final ImportConfigTask task;

    ImportDbListener(ImportConfigTask task, LoginUser user) {
        this.task = task;
        this.user = user;
    }
    @Override
    public void onLoadOver() {
        // The version is saved before entering main, which runs on the UI thread.
        task.activity.app.saveFidMaxDbDictionary(251982L);
        task.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task.activity.enterMain(user);
            }
        });
    }
    private final LoginUser user;
}
