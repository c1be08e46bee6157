/*
 * Writes the text and the percentage into the progress dialog: a message M with progress 60 shows
 * "M60%". Nothing happens once the activity is finishing.
 */
package com.meltelin.douhui;

class ImageDownloadProgressRunnable implements Runnable {
    private final String message;
    private final int progress;
    final ImageDownloadCallback callback;

    ImageDownloadProgressRunnable(ImageDownloadCallback the$callback, String message, int progress) {
        callback = the$callback;
        this.message = message;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (!callback.activity.isFinishing())
            callback.activity.progressDialog.setMessage(message
                    + progress + "%");
    }
}
