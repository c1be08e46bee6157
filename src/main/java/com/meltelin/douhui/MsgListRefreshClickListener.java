/*
 * Click handler that shows the message list activity's popup menu when the view is tapped.
 */
package com.meltelin.douhui;

import android.view.View;

class MsgListRefreshClickListener implements View.OnClickListener {
	final MsgListActivity activity;

	MsgListRefreshClickListener(MsgListActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopupMenu();
	}

}
