/*
 * Base fragment that opens one of two scan screens for a result with request code 1 and resets the
 * capturing flag on every resume.
 */
package com.meltelin.douhui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.meltelin.douhui.CaptureActivity;
import com.meltelin.douhui.CaptureZxingActivity;

/**
 * 扫描二维码界面
 * */
public abstract class CaptureFragment extends StubViewFragment {	
	public boolean capturing = false;
	
	/**
	 * 开启扫描二维码
	 * */
	public void startCapture(Activity activity,int type){
		// Type 1 opens CaptureZxingActivity; any other value opens CaptureActivity.
		if (type == 1) {
			startActivityForResult(new Intent(activity, CaptureZxingActivity.class), 1);
		} else {
			startActivityForResult(new Intent(activity, CaptureActivity.class), 1);
		}
	}
	
	public boolean isCapturing(){
		return capturing;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Cleared on each resume, so isCapturing reports false after any return to the foreground.
		capturing = false;
	}
}
