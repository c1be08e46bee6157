/*
 * Modifies each camera preview frame in place by lowering the first width*height bytes, leaving
 * the rest of the buffer unchanged.
 */
package com.meltelin.douhui;

import android.hardware.Camera;

import com.hyphenate.chat.EMCallManager;

class CameraPreviewProcessor implements EMCallManager.EMCameraDataProcessor{

    final CallVideoActivity activity;

    CameraPreviewProcessor(CallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProcessData(byte[] data, Camera camera, int width, int height, int rotateDegree) {
        // Darken the luminance plane by 20, clamped to the range 16..235
        int length = width * height;
        int Y;
        for (int i = 0; i < length; ++i){
            // The mask reads the signed byte as 0..255: byte -1 becomes 255, minus 20 gives 235; a
            // value of 30 drops to 10 and is raised to 16.
            Y = (data[i] & 0x00FF) - 20;
            if (Y < 16)
                Y = 16;
            if (Y > 235)
                Y = 235;
            data[i] = (byte)(Y);
        }
    }
}
