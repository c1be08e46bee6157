/*
 * Auto-focus callback that ignores its result, so neither a successful nor a failed focus triggers
 * any action.
 */
package com.meltelin.douhui;

import android.hardware.Camera;

class TestCameraAutoFocusCallback implements Camera.AutoFocusCallback {

	final TestCameraActivity activity;
	
	TestCameraAutoFocusCallback(TestCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
}
