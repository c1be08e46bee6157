/*
 * Sets the download progress bar to the value reported by the callback; it is run through
 * runOnUiThread because it changes a view.
 */
package com.meltelin.douhui;

class FileProgressRunnable implements Runnable {
    private final int progress;
    final FileDownloadCallback callback;

    FileProgressRunnable(FileDownloadCallback the$callback, int progress) {
        callback = the$callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.activity.progressBar.setProgress(progress);
    }
}
