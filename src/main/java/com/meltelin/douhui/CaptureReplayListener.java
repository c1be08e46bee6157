/*
 * Rewinds the media player to the start each time playback completes, so it can play again from
 * the beginning.
 */
package com.meltelin.douhui;

import android.media.MediaPlayer;

class CaptureReplayListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    CaptureReplayListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
