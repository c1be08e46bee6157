/*
 * Receives download events for a chat image and moves all view work to the UI thread. The download
 * lands at a temporary path, which the success runnable renames to the activity's localPath.
 */
package com.meltelin.douhui;

import com.hyphenate.EMCallBack;
import com.meltelin.douhui.util.Logger;

import java.io.File;

class ImageDownloadCallback implements EMCallBack{

    private final String path;
    final ChatShowImageActivity activity;

    ImageDownloadCallback(ChatShowImageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ImageDownloadSuccessRunnable(this, path));
    }

    @Override
    public void onError(int i, final String s) {
        Logger.log("ChatShowImageActivity offline file transfer error:" + s);
        // On error, the partial file at the temporary path is removed on the callback thread,
        // before the UI falls back to the default image.
        File file = new File(path);
        if (file.exists() && file.isFile()) file.delete();
        activity.runOnUiThread(new ImageDownloadErrorRunnable(this));
    }

    @Override
    public void onProgress(final int progress, String s) {
        Logger.log("ChatShowImageActivity Progress: " + progress);
        // The wait text is read here and the percentage is appended on the UI thread, e.g.
        // progress 45 shows the text followed by "45%".
        final String str = activity.getResources().getString(R.string.hx_alert_pb_wait);
        activity.runOnUiThread(new ImageDownloadProgressRunnable(this, str, progress));
    }

}
