/*
 * Ties the camera's lifetime to the preview surface when the view's autoStart flag is set: the
 * camera opens when the surface is created and is released when it is destroyed, and size changes
 * are ignored.
 */
package com.meltelin.douhui.record;

import android.view.SurfaceHolder;

import java.io.IOException;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoRecorderView recorder;

    VideoSurfaceCallback(VideoRecorderView recorderView) {
        this.recorder = recorderView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    	if(recorder.autoStart) {
    		try {
    			recorder.startCamera();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    	
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if(recorder.autoStart)
        	recorder.stopCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1,
                               int i2) {
    }
}
