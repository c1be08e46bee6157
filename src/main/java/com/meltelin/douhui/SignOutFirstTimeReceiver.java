/*
 * Refreshes the time shown on the first sign screen whenever a registered broadcast arrives,
 * reading the clock at that moment through a new Calendar.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

//更新时间的广播接收器
class SignOutFirstTimeReceiver extends BroadcastReceiver {

	final SignOutFirstActivity activity;
	
	SignOutFirstTimeReceiver(SignOutFirstActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Calendar calendar = Calendar.getInstance();
		activity.updateTime(calendar);
	}

}
