/*
 * Confirm callback that sends the recorded video by calling RecorderVideoActivity's sendVideo with
 * a null view.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class RecorderSendSureListener implements ConfirmListener {
    
    final RecorderVideoActivity activity;

    RecorderSendSureListener(RecorderVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSure () {
        activity.sendVideo(null);
    }
}
