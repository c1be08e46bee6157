/*
 * Handles download events for a chat video. Progress and success are posted to the UI thread, and
 * success hides the progress area and starts playback from videoPath.
 */
package com.meltelin.douhui;

import com.hyphenate.EMCallBack;
import com.meltelin.douhui.util.Logger;

import java.io.File;

class VideoDownloadCallback implements EMCallBack {

    final ChatShowVideoActivity activity;

    VideoDownloadCallback(ChatShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new VideoDownloadSuccessRunnable(this));
    }

    @Override
    public void onError(int code, final String error) {
        Logger.log("ChatShowVideoActivity offline file transfer error:" + error);
        // On error, the partial file at videoPath is deleted on the callback thread; this method
        // makes no view change.
        File file = new File(activity.videoPath);
        if (file.exists()) file.delete();
    }

    @Override
    public void onProgress(final int progress, String status) {
        Logger.log("ChatShowVideoActivity video progress:" + progress);
        activity.runOnUiThread(new VideoProgressRunnable(this, progress));
    }
}
