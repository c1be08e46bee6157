/*
 * Broadcast receiver that asks its activity to reload, but only when that activity implements
 * Reloadable. Any received intent triggers it, whatever its action.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseFragReceiver extends BroadcastReceiver {
	final BaseFragActivity activity;
	BaseFragReceiver(BaseFragActivity baseFragActivity) {
		this.activity = baseFragActivity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(activity instanceof Reloadable){
			((Reloadable)activity).reload();
		}
	}
}
