/*
 * When the player's back control fires, logs the event and finishes the live player activity, so
 * leaving the video also leaves the screen.
 */
package com.meltelin.douhui;

import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.meltelin.douhui.util.Logger;

class PlayerBackListener implements OnPlayerBackListener {

    final LivePlayerActivity activity;

    PlayerBackListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerBack() {
        Logger.log("LivePlayerActivity onPlayBackListener ... finish ");
        activity.finish();
    }
}
