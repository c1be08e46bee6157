/*
 * Refreshes the notification list on every broadcast it receives, without reading the intent's
 * action or extras.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

    final JobNotificationListActivity activity;

    RefreshReceiver(JobNotificationListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshList();
    }
}
