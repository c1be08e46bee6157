/*
 * Runs on the UI thread after a successful transfer. It hides the progress layout, resets the bar
 * to 0, then plays the downloaded file from the activity's filePath.
 */
package com.meltelin.douhui;

import android.view.View;

class VideoSuccessRunnable implements Runnable {
    
    final VideoShowCallback listener;

    VideoSuccessRunnable(VideoShowCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.progressLayout.setVisibility(View.GONE);
        this.listener.activity.progressBar.setProgress(0);
        this.listener.activity.playVideo(this.listener.activity.filePath);
    }
}
