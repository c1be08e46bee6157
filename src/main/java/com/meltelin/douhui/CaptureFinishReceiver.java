/*
 * Closes the capture screen as soon as a broadcast it is registered for arrives; the intent's
 * contents are ignored.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CaptureFinishReceiver extends BroadcastReceiver {

    final CaptureActivity activity;

    CaptureFinishReceiver(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
