/*
 * Moves the video download bar to the reported progress; it is posted through runOnUiThread
 * because it changes a view.
 */
package com.meltelin.douhui;

class VideoProgressRunnable implements Runnable {

    final VideoDownloadCallback callback;
    private final int progress;

    VideoProgressRunnable(VideoDownloadCallback the$callback, int progress) {
        callback = the$callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.activity.progressBar.setProgress(progress);
    }
}
