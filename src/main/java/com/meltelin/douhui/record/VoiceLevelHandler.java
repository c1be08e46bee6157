/*
 * Runs on the thread it was created on and turns each poll message into a level image and a
 * duration display.
 */
package com.meltelin.douhui.record;

import android.os.Handler;
import android.os.Message;

class VoiceLevelHandler extends Handler {
    final VoiceRecorderView owner;

    VoiceLevelHandler(VoiceRecorderView recorderView) {
        this.owner = recorderView;
    }

    @Override
    public void handleMessage(Message message) {

        owner.levelImage.setImageDrawable(owner.levelDrawables[message.arg1]);
        owner.showDuration(message.arg2);
    }
}
