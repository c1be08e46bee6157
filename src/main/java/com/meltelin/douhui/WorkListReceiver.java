/*
 * Broadcast receiver that reloads the work list through loadList on any broadcast, ignoring the
 * intent's contents.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WorkListReceiver extends BroadcastReceiver {

    final KWorkListActivity activity;

    WorkListReceiver(KWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadList();
    }
}
