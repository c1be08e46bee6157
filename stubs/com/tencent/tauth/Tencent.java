// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent: shareToQQ hands the share to the QQ app by an intent, onActivityResultData reports QQ's answer.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
	/** Request code of the share started by shareToQQ; the caller passes it back to onActivityResultData. */
	public static final int REQUEST_QQ_SHARE = 10103;
	/** Action the QQ app would answer; no QQ app is installed where this stand-in runs. */
	public static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE";
	public static final String EXTRA_APP_ID = "appid";

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/**
	 * Starts the QQ share screen for the bundle (req_type, title, summary, targetUrl, imageUrl,
	 * appName). Its answer arrives through the activity's onActivityResult with REQUEST_QQ_SHARE;
	 * without a QQ app the listener gets an error at once.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		Intent intent = new Intent(ACTION_SHARE);
		intent.putExtras(params);
		intent.putExtra(EXTRA_APP_ID, appId);
		try {
			activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
		} catch (ActivityNotFoundException e) {
			if (listener != null)
				listener.onError(new UiError(-1, "QQ is not installed", e.toString()));
		}
	}

	/**
	 * Turns the answer of the QQ share screen into a listener call: RESULT_OK completes (with the
	 * returned extras), RESULT_CANCELED cancels, anything else is an error. Returns false when the
	 * request code is not a QQ share.
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
			IUiListener listener) {
		if (requestCode != REQUEST_QQ_SHARE || listener == null)
			return false;
		if (resultCode == Activity.RESULT_OK) {
			listener.onComplete(data == null ? null : data.getExtras());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else {
			listener.onError(new UiError(resultCode, "share failed", null));
		}
		return true;
	}
}
