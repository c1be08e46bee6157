/*
 * After the user confirms, shows SettingActivity's loading dialog and then starts ClearCacheTask.
 * The task's onPostExecute hides that same dialog, so it has to be shown first.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class SettingClearSureListener implements ConfirmListener {
    
    final SettingActivity activity;

    SettingClearSureListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSure () {
        activity.showLoadingDialog();
        new ClearCacheTask(activity).execute(new Void[0]);
    }
}
