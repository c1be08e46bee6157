/*
 * Turns a call broadcast into starting CallVideoActivity as an incoming call, but only while
 * HuanxinManager reports a login and both the "from" and "type" extras are non-empty.
 */
package com.meltelin.douhui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltelin.douhui.CallVideoActivity;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.util.Logger;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("CallReceiver onAction :" + intent.getAction());
		if (HuanxinManager.getInstance().isLoggedIn()) {
			String from = intent.getStringExtra("from");
			String type = intent.getStringExtra("type");
			if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(from)) {
				Intent callIntent = new Intent(context, CallVideoActivity.class);
				callIntent.putExtra("userId", from);
				callIntent.putExtra("extra_incoming_type", true);
				callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 关键,context是Application时需要该属性
				// Only types other than "video" set extra_video_call to false; a "video" call
				// leaves the extra out, so CallVideoActivity's own default applies.
				if (!"video".equals(type)) {
					callIntent.putExtra("extra_video_call", false);
				}
				context.startActivity(callIntent);

			}
		}
	}

}
