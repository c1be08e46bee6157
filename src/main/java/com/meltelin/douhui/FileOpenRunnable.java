/*
 * After a successful download, passes the file to the SDK's openFile helper and then finishes the
 * download screen.
 */
package com.meltelin.douhui;

import com.hyphenate.util.FileUtils;

class FileOpenRunnable implements Runnable {
    final FileDownloadCallback callback;

    FileOpenRunnable(FileDownloadCallback the$callback) {
        callback = the$callback;
    }

    @Override
    public void run() {
        // show file immediately
        FileUtils.openFile(callback.activity.file, callback.activity);
        callback.activity.finish();
    }
}
