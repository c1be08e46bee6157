/*
 * Closes the single-image viewer when the photo is tapped; the tap coordinates are ignored.
 */
package com.meltelin.douhui;

import android.view.View;

import com.meltelin.douhui.view.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {

    final ChatShowImageActivity activity;

    PhotoTapFinishListener(ChatShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
