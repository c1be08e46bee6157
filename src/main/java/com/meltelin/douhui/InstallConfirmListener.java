/*
 * Submits the install order through the activity once the user confirms the dialog; the activity
 * does the actual work.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class InstallConfirmListener implements ConfirmListener {

    final KOnlineGuiderInstallActivity activity;

    InstallConfirmListener(KOnlineGuiderInstallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSure() {

        activity.submitOrder();
    }
}
