/*
 * EMCallBack from the Hyphenate SDK for a video file transfer in ShowVideoActivity. Progress and
 * success are passed to the UI thread as runnables that either update the progress bar or hide it
 * and play the file. An error logs the message and deletes any file at filePath.
 */
package com.meltelin.douhui;

import com.hyphenate.EMCallBack;
import com.meltelin.douhui.util.Logger;

import java.io.File;

class VideoShowCallback implements EMCallBack {
    
    final ShowVideoActivity activity;

    VideoShowCallback(ShowVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(int code, String error) {
        Logger.log("ChatShowVideoActivity offline file transfer error:" + error);
        // Because of this delete, a failed transfer leaves no file at filePath.
        File file = new File(this.activity.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        Logger.log("ChatShowVideoActivity video progress:" + progress);
        // A new runnable captures each progress value, so every update posted keeps its own
        // number.
        this.activity.runOnUiThread(new VideoProgressRunnable2(this, progress));
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new VideoSuccessRunnable(this));
    }
}
