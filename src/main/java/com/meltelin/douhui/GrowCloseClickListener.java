/*
 * Click handler that closes the growth screen by finishing its activity.
 */
package com.meltelin.douhui;

import android.view.View;

class GrowCloseClickListener implements View.OnClickListener {
	final MyGrowActivity activity;

	GrowCloseClickListener(MyGrowActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
