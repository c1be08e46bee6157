/*
 * Confirm handler for the new-version dialog. It installs an existing "douhui.apk" whose length
 * equals the reported size; otherwise it deletes any stale copy and starts a fresh download.
 */
package com.meltelin.douhui.util;

import com.meltelin.douhui.model.AppUpdateResopnse;

import java.io.File;

class ConfirmListener implements com.meltelin.douhui.dialog.ConfirmListener {

	final AppUpdater updater;
	private final AppUpdateResopnse response;

	 ConfirmListener(AppUpdater updater, AppUpdateResopnse response) {
		this.updater = updater;
		this.response = response;
	}

	@Override
	public void onSure() {
		updater.dismissDialog();
		File apkFile = new File(FilePathHelper.getDownloadDir(),
				"douhui.apk");
		// getFileSize must parse as a long, or parseLong throws NumberFormatException.
		if (apkFile.exists()
				&& apkFile.length() == Long.parseLong(response
						.getFileSize())) {
			updater.installApk();
		} else {
			if (apkFile.exists()) {
				apkFile.delete();
			}
			updater.startDownload(response);
		}
	}
	
}
