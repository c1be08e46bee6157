/*
 * Handles cancelling the file chooser dialog. It answers the pending WebView upload callback with
 * one empty Uri and then clears it, so the page's request ends. The Uri[] callback is checked
 * first; only when it is null is the single-Uri callback answered.
 */
package com.meltelin.douhui.util;

import android.content.DialogInterface;
import android.net.Uri;

class ChooserCancelListener implements DialogInterface.OnCancelListener
{
	final FileChooserClient client;

	ChooserCancelListener(FileChooserClient client)
	{
		this.client = client;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (client.uploadCallbackArray != null)
		{
			Uri[] uris = { Uri.parse("") };
			client.uploadCallbackArray.onReceiveValue(uris);
			client.uploadCallbackArray = null;
		} else if (client.uploadCallback != null)
		{
			client.uploadCallback.onReceiveValue(Uri.parse(""));
			client.uploadCallback = null;
		}
	}
}
