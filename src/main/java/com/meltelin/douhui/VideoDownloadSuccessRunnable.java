/*
 * After a video download, hides the progress area, resets the bar to 0, and plays the file at
 * videoPath.
 */
package com.meltelin.douhui;

import android.view.View;

class VideoDownloadSuccessRunnable implements Runnable {

    final VideoDownloadCallback callback;

    VideoDownloadSuccessRunnable(VideoDownloadCallback the$callback) {
        callback = the$callback;
    }

    @Override
    public void run() {
        callback.activity.progressLayout.setVisibility(View.GONE);
        callback.activity.progressBar.setProgress(0);
        callback.activity.playVideo(callback.activity.videoPath);
    }
}
