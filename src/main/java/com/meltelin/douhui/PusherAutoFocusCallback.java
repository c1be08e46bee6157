/*
 * After a successful autofocus, reapplies the pusher's camera preview settings and cancels the
 * focus; a failed focus does nothing.
 */
package com.meltelin.douhui;

import android.hardware.Camera;

class PusherAutoFocusCallback implements Camera.AutoFocusCallback {

    final PusherSurfaceCallback surfaceCallback;

    PusherAutoFocusCallback(PusherSurfaceCallback s) {
        this.surfaceCallback = s;
    }
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if(success)
        {
            surfaceCallback.activity.configureCameraPreview();
            camera.cancelAutoFocus();
        }
    }
}
