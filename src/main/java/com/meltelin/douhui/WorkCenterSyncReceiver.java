/*
 * Broadcast receiver that, on each broadcast, builds a new OrderStats for the work center activity
 * and loads its statistics, ignoring the intent's contents.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelin.douhui.util.OrderStats;

class WorkCenterSyncReceiver extends BroadcastReceiver {

    final KWorkCenterActivity activity;

    WorkCenterSyncReceiver(KWorkCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OrderStats orderStats = new OrderStats(activity);
        orderStats.loadStats();
    }
}
