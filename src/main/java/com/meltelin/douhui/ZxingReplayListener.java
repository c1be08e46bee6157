/*
 * Rewinds the Zxing capture screen's media player to the beginning whenever playback completes, so
 * it can play again.
 */
package com.meltelin.douhui;

import android.media.MediaPlayer;

class ZxingReplayListener implements MediaPlayer.OnCompletionListener {

    final CaptureZxingActivity activity;

    ZxingReplayListener(CaptureZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
