/*
 * After a failed image download, shows the default image and closes the progress dialog.
 */
package com.meltelin.douhui;

class ImageDownloadErrorRunnable implements Runnable {
    final ImageDownloadCallback callback;

    ImageDownloadErrorRunnable(ImageDownloadCallback the$callback) {
        callback = the$callback;
    }

    @Override
    public void run() {
        // Both steps are skipped once the activity is finishing, so the views and dialog of a
        // closing screen are left alone.
        if (!callback.activity.isFinishing()){
            callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
            callback.activity.progressDialog.dismiss();
        }
    }
}
