/*
 * Applies one download progress value to ShowVideoActivity's progress bar. VideoShowCallback posts
 * it through runOnUiThread, so the view is touched on the UI thread.
 */
package com.meltelin.douhui;

class VideoProgressRunnable2 implements Runnable {
    
    final VideoShowCallback listener;
    private final int progress;

    VideoProgressRunnable2(VideoShowCallback listener, int progress) {
        super();
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.listener.activity.progressBar.setProgress(this.progress);
    }
}
