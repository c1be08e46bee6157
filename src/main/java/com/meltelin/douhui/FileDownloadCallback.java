/*
 * Routes download events for a chat file to the UI thread, each wrapped in its own runnable.
 * Success opens the file, an error deletes it and closes the screen, and progress moves the bar.
 */
package com.meltelin.douhui;

import com.hyphenate.EMCallBack;

class FileDownloadCallback implements EMCallBack {
    final ChatShowNormalFileActivity activity;

    FileDownloadCallback(ChatShowNormalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new FileOpenRunnable(this));
    }

    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(new FileDownloadErrorRunnable(this));
    }

    @Override
    public void onProgress(final int i, String s) {
        activity.runOnUiThread(new FileProgressRunnable(this, i));
    }
}
