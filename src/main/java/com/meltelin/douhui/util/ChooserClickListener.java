/*
 * Routes the chooser dialog's item index: 0, the first item, opens the camera and 1, the second,
 * opens the gallery picker. Any other index does nothing.
 */
package com.meltelin.douhui.util;

import android.content.DialogInterface;

class ChooserClickListener implements DialogInterface.OnClickListener
{
	final FileChooserClient client;

	ChooserClickListener(FileChooserClient client)
	{
		this.client = client;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case 0:
			client.openCamera();
			break;
		case 1:
			client.openGallery();
			break;
		default:
			break;
		}
	}
}
