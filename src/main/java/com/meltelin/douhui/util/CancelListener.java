/*
 * Cancel handler for the download dialog: dismisses it and, if DownloadThread has already created
 * the downloader, marks that downloader canceled.
 */
package com.meltelin.douhui.util;

class CancelListener implements com.meltelin.douhui.dialog.CancelListener {

	final AppUpdater updater;

	 CancelListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onCancel() {
		Logger.log("UpdateDOwnLoad startDown APk onCancel ...");
		updater.dismissDialog();
		if (updater.downloader != null) {
			updater.downloader.setCanceled(true);
		}
	}
	
}
