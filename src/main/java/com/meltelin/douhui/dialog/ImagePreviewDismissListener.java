/*
 * Click listener that closes the ImagePreviewDialog it was given; it is attached to the preview's
 * root view.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ImagePreviewDismissListener implements OnClickListener {

	final ImagePreviewDialog dialog;

	ImagePreviewDismissListener(ImagePreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
