/*
 * Completes a successful image download. It moves the file from its temporary path to localPath
 * and decodes it scaled to the screen size. It then shows and caches the bitmap and closes the
 * progress dialog.
 */
package com.meltelin.douhui;

import android.util.DisplayMetrics;

import com.hyphenate.util.ImageUtils;
import com.meltelin.douhui.controller.ImageController;

import java.io.File;

class ImageDownloadSuccessRunnable implements Runnable {
    private final String path;
    final ImageDownloadCallback callback;

    ImageDownloadSuccessRunnable(ImageDownloadCallback the$callback, String path) {
        callback = the$callback;
        this.path =  path;
    }

    @Override
    public void run() {
        // The rename must come first, because both the decode and the cache key use localPath.
        new File(path).renameTo(new File(callback.activity.localPath));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        callback.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The screen's width and height in pixels, e.g. 1080 by 1920, are passed as the target
        // size for decoding.
        callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, screenWidth, screenHeight);

        // A null bitmap from a failed decode falls back to the default image and leaves
        // finishWithResult unset; only a bitmap that is shown is cached and sets the flag.
        if (callback.activity.bitmap == null) {
            callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
        } else {
            callback.activity.photoView.setImageBitmap(callback.activity.bitmap);
            ImageController.putCache(callback.activity.localPath, callback.activity.bitmap);
            callback.activity.finishWithResult = true;
        }
        // The dialog is dismissed only while the activity is still active and the dialog exists.
        if (!callback.activity.isFinishing() && callback.activity.progressDialog != null) callback.activity.progressDialog.dismiss();
    }
}
