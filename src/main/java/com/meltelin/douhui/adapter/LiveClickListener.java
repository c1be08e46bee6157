/*
 * Opens the live player screen for a shared live stream, passing the LiveBean under "extra_url"
 * and setting "extra_is_live" to true.
 */
package com.meltelin.douhui.adapter;

import android.content.Intent;
import android.view.View;

import com.meltelin.douhui.LivePlayerActivity;
import com.meltelin.douhui.storage.bean.LiveBean;

class LiveClickListener implements View.OnClickListener {
	final CircleListAdapter adapter;
	
	private final LiveBean live;

	LiveClickListener(CircleListAdapter circlelistadapter, LiveBean livebean) {
		super();
		this.adapter = circlelistadapter;
		this.live = livebean;
	}

	public void onClick(View view) {
		// The bean itself goes in as an extra, so LiveBean must be Serializable or Parcelable for
		// putExtra to accept it.
		adapter.activity.startActivity(new Intent(adapter.activity, LivePlayerActivity.class)
				.putExtra("extra_url", live).putExtra("extra_is_live", true));
	}
}
