/*
 * Click handler that closes the certificate screen by finishing its activity.
 */
package com.meltelin.douhui;

import android.view.View;

class CertificateCloseClickListener implements View.OnClickListener {
	final MyCertificateActivity activity;

	CertificateCloseClickListener(MyCertificateActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
