/*
 * Reloads the uploading work-sheet list on every broadcast it receives, without reading the
 * intent's action or extras.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UploadRefreshReceiver extends BroadcastReceiver {

    final KWorkUploadingListActivity activity;

    UploadRefreshReceiver(KWorkUploadingListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadData();
    }
}
