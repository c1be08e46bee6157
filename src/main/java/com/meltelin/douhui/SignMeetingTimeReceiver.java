/*
 * Each time a broadcast it is registered for arrives, it passes the current time to the meeting
 * detail screen so the displayed time is refreshed.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

//更新时间广播接收器
class SignMeetingTimeReceiver extends BroadcastReceiver {

	
	final SignMeetingDetailActivity activity;
	
	SignMeetingTimeReceiver(SignMeetingDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showTime(Calendar.getInstance());
	}

}
