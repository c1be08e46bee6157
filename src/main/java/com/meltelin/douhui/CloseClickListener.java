/*
 * Click handler that closes the message list screen by finishing its activity.
 */
package com.meltelin.douhui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MsgListActivity activity;

	CloseClickListener(MsgListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
