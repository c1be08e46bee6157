/*
 * Worker thread that creates the DownloadTask for "douhui.apk" with the updater's handler, stores
 * it for CancelListener, and starts it with the response URL.
 */
package com.meltelin.douhui.util;

import com.meltelin.douhui.model.AppUpdateResopnse;

class DownloadThread extends Thread {
     final AppUpdater updater;
	private final AppUpdateResopnse response;

	 DownloadThread(AppUpdater updater, AppUpdateResopnse response) {
		this.updater = updater;
		this.response = response;
	}


	@Override
	public void run() {
		updater.downloader = new DownloadTask("douhui.apk", updater.handler);
		updater.downloader.start(response.getUrl());
	}
	
}
