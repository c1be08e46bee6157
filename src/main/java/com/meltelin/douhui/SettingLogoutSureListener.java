/*
 * After the user confirms, logs out through the application object, passing the activity and
 * false, then restarts the app from SettingActivity.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class SettingLogoutSureListener implements ConfirmListener {
    
    final SettingActivity activity;

    SettingLogoutSureListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSure () {
        activity.app.logout(this.activity,false);
        activity.restartApp();
    }
}
