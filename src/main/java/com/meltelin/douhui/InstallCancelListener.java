/*
 * Closes the install activity when the user cancels the dialog this listener is attached to.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.CancelListener;

class InstallCancelListener implements CancelListener {

    final KOnlineGuiderInstallActivity activity;

    InstallCancelListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
