/*
 * Confirm callback for the retake prompt raised by RecorderTouchListener. It deletes the existing
 * recording, sets the activity's progress bar to 0 and clears the duration text. It does not start
 * recording itself: with the file gone, the next press goes straight to startRecording.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

import java.io.File;

class RecorderRetakeSureListener implements ConfirmListener {
    
    final RecorderTouchListener listener;
    private final File file;

    RecorderRetakeSureListener(RecorderTouchListener listener, File file) {
        super();
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onSure () {
        this.file.delete();
        this.listener.activity.progressBar.setProgress(0);
        this.listener.activity.durationText.setText("");
    }
}
