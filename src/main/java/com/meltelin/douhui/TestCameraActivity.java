package com.meltelin.douhui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Camera test screen: shows the front camera's preview full screen; a tap takes a picture, which
 * TestCameraPictureCallback turns upright and saves as camera.jpg in the app's photo directory
 * before the screen closes.
 */
public class TestCameraActivity extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener {

	Camera cameraDevice = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;

	/**
	 * The app's photo directory, created when missing; the app's own files directory when there is
	 * no external storage.
	 */
	File getSaveDirectory() {
		String dir = FilePathHelper.getPhotosDir();
		File file = dir == null ? getFilesDir() : new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Opens the front camera (the first camera when there is none) on the preview surface and
	 * focuses once.
	 */
	void startCamera() {
		// Guards against opening the camera twice, and against opening it while no surface exists.
		if (cameraDevice != null || surfaceHolder == null) {
			return;
		}
		try {
			// Falls back to camera 0 when no front-facing camera is found.
			int cameraId = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId = i;
					break;
				}
			}
			cameraDevice = Camera.open(cameraId);
			// This rotates only the preview display, not the picture data.
			// TestCameraPictureCallback turns the saved picture upright.
			cameraDevice.setDisplayOrientation(90);
			cameraDevice.setPreviewDisplay(surfaceHolder);
			cameraDevice.startPreview();
			cameraDevice.autoFocus(new TestCameraAutoFocusCallback(this));
		} catch (IOException e) {
			Logger.log("TestCameraActivity startCamera exception :" + e.toString());
			releaseCamera();
		} catch (RuntimeException e) {
			Logger.log("TestCameraActivity open camera exception :" + e.toString());
			releaseCamera();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void releaseCamera() {
		// Does nothing once the camera is null, so onPause and surfaceDestroyed may both call it.
		if (cameraDevice != null) {
			cameraDevice.stopPreview();
			cameraDevice.release();
			cameraDevice = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		surfaceView = new SurfaceView(this);
		setContentView(surfaceView);
		surfaceView.getHolder().addCallback(this);
		surfaceView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps before the camera opens, or after it is released, are ignored.
		if (cameraDevice != null) {
			cameraDevice.takePicture(null, null, new TestCameraPictureCallback(this));
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		// The start is posted rather than run here, so the camera opens after this callback
		// returns.
		surfaceView.post(new TestCameraStartRunnable(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The holder is cleared first, so a start still pending finds no surface and does nothing.
		surfaceHolder = null;
		releaseCamera();
	}

	@Override
	protected void onPause() {
		// This class has no onResume, so the camera opens again only after a new surfaceCreated.
		releaseCamera();
		super.onPause();
	}
}
