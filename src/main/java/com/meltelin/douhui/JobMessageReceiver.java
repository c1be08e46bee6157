package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the unread badge when new job messages have been stored.
 */
class JobMessageReceiver extends BroadcastReceiver {

    final MainActivity activity;

    JobMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored. Any broadcast this receiver gets refreshes the badge.
        activity.updateUnreadBadge();
    }
}
