/*
 * Starts the activity's download once the user confirms the dialog this listener is attached to.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class DetailConfirmListener implements ConfirmListener {

    final JobNotificationDetailActivity activity;

    DetailConfirmListener(JobNotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {

        activity.startDownload();
    }
}
