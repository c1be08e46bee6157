/*
 * Broadcast receiver that passes the current time to SignCalendarActivity.showTime on every intent
 * it receives. The intent's action and extras are not checked, so which broadcasts trigger it
 * depends only on how it is registered.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

class SignCalendarReceiver extends BroadcastReceiver {
    
    final SignCalendarActivity activity;

    SignCalendarReceiver(SignCalendarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.showTime(Calendar.getInstance());
    }
}
