/*
 * Ties the pusher camera to the preview surface's lifecycle. Creation computes the display
 * orientation and opens a camera if none is held, and a size change starts an autofocus.
 * Destruction releases the camera and clears the field, so the next creation opens a new camera.
 */
package com.meltelin.douhui;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.meltelin.douhui.util.Logger;

final class PusherSurfaceCallback implements SurfaceHolder.Callback {

    final LivePusherActivity activity;

    PusherSurfaceCallback(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Logger.log("LivePusherActivity surfaceChanged ....");
        activity.camera.autoFocus(new PusherAutoFocusCallback(PusherSurfaceCallback.this));
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.log("LivePusherActivity surfaceCreated ....");
        activity.degrees = activity.getCameraDisplayOrientation(activity.getScreenRotationDegrees(), 0);
        if(activity.camera != null) {
            activity.configureCameraPreview();
        } else {
            // With one camera, index 0 is opened and frontCamera is set false; otherwise index 1
            // is opened and frontCamera keeps its value.
            if (Camera.getNumberOfCameras() == 1) {
                activity.frontCamera = false;
                activity.camera = Camera.open(0);
            } else {
                activity.camera = Camera.open(1);
            }
            activity.configureCameraPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.log("LivePusherActivity surfaceDestroyed ....");
        if(activity.camera != null)
        {
            activity.camera.release();
            activity.camera = null;
        }
    }
}
