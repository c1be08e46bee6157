/*
 * Camera callback for a captured frame. It shows the loading dialog, starts saving the bytes in a
 * PhotoSaveTask and restarts the preview without waiting for the save.
 */
package com.meltelin.douhui;

import android.hardware.Camera;

class PictureTakenListener implements Camera.PictureCallback {

    final JobExamTakePhotoActivity activity;

    PictureTakenListener(JobExamTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.showLoadingDialog();
        new PhotoSaveTask(activity, data).execute();
        activity.restartPreview();
    }
}
