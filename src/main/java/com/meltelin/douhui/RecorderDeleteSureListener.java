/*
 * Confirm callback in RecorderVideoActivity that deletes the given recording file, then calls the
 * activity's back method with a null view.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

import java.io.File;

class RecorderDeleteSureListener implements ConfirmListener {
    
    final RecorderVideoActivity activity;
    private final File file;

    RecorderDeleteSureListener(RecorderVideoActivity activity, File file) {
        super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSure () {
        // The boolean from delete is ignored, so back runs even if the file was not removed.
        this.file.delete();
        this.activity.back(null);
    }
}
