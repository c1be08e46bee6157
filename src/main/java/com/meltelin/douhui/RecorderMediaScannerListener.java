/*
 * Registers RecorderVideoActivity's recorded video with the media scanner and returns the
 * resulting content URI to the caller. The scan is requested only after the connection reports
 * that it is connected. When the scan completes, the listener disconnects, dismisses the progress
 * dialog, sets result -1 (RESULT_OK) with the URI under "uri", and finishes.
 */
package com.meltelin.douhui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.meltelin.douhui.util.Logger;

class RecorderMediaScannerListener implements MediaScannerConnection.MediaScannerConnectionClient {
    
    final RecorderVideoActivity activity;

    RecorderMediaScannerListener(RecorderVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
        // The scan can only be requested from this callback, because scanFile needs a connected
        // scanner.
        this.activity.scannerConnection.scanFile(this.activity.outputPath, "video/*");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger.log("RecordVideoActivity sendVideo onScanCompleted path :" + path);
        this.activity.scannerConnection.disconnect();
        this.activity.progressDialog.dismiss();
        this.activity.setResult(-1, this.activity.getIntent().putExtra("uri", uri));
        this.activity.finish();
    }
}
