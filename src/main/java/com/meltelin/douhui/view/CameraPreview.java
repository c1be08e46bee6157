package com.meltelin.douhui.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.meltelin.douhui.util.Logger;

import java.io.IOException;

/**
 * Shows a camera's preview on a SurfaceView of the screen's layout. It follows the surface's
 * life: once the surface exists the camera set here draws on it, and its preview stops when the
 * surface goes. The view itself draws nothing and lets touches through to the views below it.
 */
public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private Camera camera = null;
	/**
	 * Set while the surface exists; setCamera attaches the display at once only then, otherwise
	 * surfaceCreated does it.
	 */
	private boolean surfaceReady = false;

	public CameraPreview(Context context, SurfaceView surfaceView) {
		super(context);
		holder = surfaceView.getHolder();
		holder.addCallback(this);
		// Needed for camera preview on Android versions before 3.0; later versions ignore it.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Points the preview of the (opened) camera at the surface, restarting it if it already
	 * runs; null detaches the camera.
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
		if (camera != null && surfaceReady) {
			try {
				camera.stopPreview();
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				Logger.log("CameraPreview setPreviewDisplay failed:" + e.toString());
			}
		}
	}

	/**
	 * Forgets the camera after it was released, so surface callbacks no longer touch it.
	 */
	public void setNull() {
		// Call it right after releasing the camera, since any call on a released Camera throws.
		camera = null;
	}

	/**
	 * Asks the camera to focus again.
	 */
	public void reAutoFocus() {
		if (camera != null) {
			try {
				camera.autoFocus(null);
			} catch (RuntimeException e) {
				Logger.log("CameraPreview autoFocus failed:" + e.toString());
			}
		}
	}

	/**
	 * Holds no children, so there is nothing to lay out.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				Logger.log("CameraPreview setPreviewDisplay failed:" + e.toString());
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera != null) {
			camera.startPreview();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		if (camera != null) {
			// Only the preview stops; releasing the camera is left to its owner.
			camera.stopPreview();
		}
	}
}
