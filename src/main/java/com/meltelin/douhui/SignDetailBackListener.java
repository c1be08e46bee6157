/*
 * Closes the sign detail screen when the bound view is clicked, by finishing its activity.
 */
package com.meltelin.douhui;

import android.view.View;

class SignDetailBackListener implements View.OnClickListener {

	final SignDetailActivity activity;
	
	SignDetailBackListener(SignDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
