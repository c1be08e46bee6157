/*
 * Runs a front-camera capture screen. onResume opens the front camera and binds it to the
 * CameraPreview that onCreate adds to the layout, and onPause stops the preview and releases the
 * camera. Pressing the capture button sends a JPEG-only takePicture request whose data goes to
 * pictureCallback. The public helpers turn JPEG bytes into a full-size bitmap that is rotated 90
 * degrees and flipped, write it as a JPEG into the photos directory and return its path.
 */
package com.meltelin.douhui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CameraPreview;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JobExamTakePhotoActivity extends BaseActivity implements
		View.OnClickListener {

	private SurfaceView surfaceView;
	private CameraPreview cameraPreview;

	/**
	 * Assigned in onResume and set back to null in onPause once the camera is released.
	 */
	Camera camera;

	/**
	 * Receives the JPEG data for each capture started in onClick; it is built once with a
	 * reference to this activity.
	 */
	Camera.PictureCallback pictureCallback = new PictureTakenListener(this);

	/**
	 * Decodes the given region, then rotates it by 90 degrees and mirrors it
	 * vertically.
	 */
	private Bitmap decodeRotatedRegion(byte[] imageData, Rect rceRect) {
		// Requests a garbage collection before the full-resolution decode, which allocates a
		// bitmap the size of the whole region.
		System.gc();
		BitmapRegionDecoder rd = null;
		Bitmap bitmap = null;
		try {
			rd = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(
					imageData), false);
			// An IllegalArgumentException from decodeRegion is ignored here, and any other failure
			// is printed; in both cases bitmap stays null.
			try {
				bitmap = rd.decodeRegion(rceRect, new BitmapFactory.Options());
			} catch (IllegalArgumentException e) {
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Width and height come from the requested rectangle rather than from the decoded bitmap,
		// so the rectangle must lie inside the image.
		int w = rceRect.right - rceRect.left;
		int h = rceRect.bottom - rceRect.top;

		Matrix mtrMatrix = new Matrix();
		// A rotation followed by a vertical flip; createBitmap sizes the output from the
		// transformed bounds, so width and height swap, and a 4000 by 3000 region becomes 3000 by
		// 4000.
		mtrMatrix.setRotate(90, w / 2, h / 2);
		mtrMatrix.postScale(1.0f, -1.0f);
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtrMatrix,
				true);
		// createBitmap may hand back its source unchanged, so the source is recycled only when a
		// separate bitmap was produced, which avoids freeing the one being returned.
		if (bitmap2 != bitmap) {
			bitmap.recycle();
			bitmap = bitmap2;
		}

		return bitmap;
	}

	/**
	 * Writes the bitmap as JPEG at quality 90 and returns the file's absolute path; when the
	 * photos directory value is empty or null it is returned as is and nothing is written. I/O
	 * failures propagate to the caller.
	 */
	public static String saveBitmapToFile(Bitmap mBitmap) throws IOException {
		String path = FilePathHelper.getPhotosDir();
		if (!TextUtils.isEmpty(path)) {
			// The name is appended directly to the directory string, so that string must end with
			// a separator; the millisecond timestamp gives each capture its own name unless two
			// saves fall in the same millisecond.
			File tempFile = new File(path + "certificate_"
					+ System.currentTimeMillis() + ".jpg");
			FileOutputStream fos = new FileOutputStream(tempFile);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
			path = tempFile.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Resumes the preview and rebinds it to the view; it does nothing after onPause has released
	 * the camera.
	 */
	final void restartPreview() {
		if (camera != null) {
			camera.startPreview();
			cameraPreview.setCamera(camera);
		}
	}

	/**
	 * Returns the saved path, null if decoding or rotating throws, or an empty string if saving
	 * throws; the bitmap is recycled only after a successful save.
	 */
	public String saveImageFromBytes(byte[] data) {
		String imageFilePath = "";
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// With inJustDecodeBounds set, the first pass reads only the image size into outWidth
			// and outHeight without allocating pixels, and the flag is cleared afterwards.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opt);
			opt.inJustDecodeBounds = false;
			// The rectangle covers the whole image, so the region decode below yields the full
			// photo.
			Rect rect = new Rect(0, 0, opt.outWidth, opt.outHeight);

			Bitmap bitmap = null;
			try {
				bitmap = decodeRotatedRegion(data, rect);
			} catch (Exception e) {
				return null;
			}

			try {
				imageFilePath = saveBitmapToFile(bitmap);
				bitmap.recycle();
			} catch (Exception e) {
			}
		} catch (Exception e) {

		}
		return imageFilePath;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.exam_take_certificate_btn) {
			try {
				// Shutter and raw callbacks are null, so only the JPEG callback is invoked.
				camera.takePicture(null, null, pictureCallback);
			} catch (Throwable e) {
				Logger.logToFile(getClass().getSimpleName()
						+ " takePicture failed.....");
				ToastUtil.showShortToast(app, "拍照失败，请重试");
				// After a failed capture the preview is restarted so the user can try again; a
				// failure of that restart is ignored.
				try {
					camera.startPreview();
				} catch (Throwable e2) {
				}
			}

		} else if (id == R.id.back_layout) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_exam_take_photo);

		surfaceView = (SurfaceView) findViewById(R.id.exam_take_surface_view);
		setTitleText("开始考试");
		setBackClickListener(this);
		findViewById(R.id.exam_take_certificate_btn).setOnClickListener(this);

		cameraPreview = new CameraPreview(this, surfaceView);
		cameraPreview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		((RelativeLayout) findViewById(R.id.exam_take_preview))
				.addView(cameraPreview);
		cameraPreview.setKeepScreenOn(true);
		surfaceView.setOnTouchListener(new FocusOnTouchListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The view is detached before release so it stops using the camera, and clearing the
			// field makes restartPreview skip its work.
			camera.stopPreview();
			cameraPreview.setCamera(null);
			camera.release();
			camera = null;
			cameraPreview.setNull();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only devices that report more than one camera are tried; a single camera, or a
		// RuntimeException while opening or starting the preview, shows a toast and closes the
		// screen.
		if (Camera.getNumberOfCameras() > 1) {
			try {
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
				camera.setDisplayOrientation(90);
				camera.startPreview();
				cameraPreview.setCamera(camera);
				cameraPreview.reAutoFocus();
			} catch (RuntimeException e) {
				ToastUtil.showLongToast(this, "未发现前置相机");
				finish();
			}
		} else {
			ToastUtil.showLongToast(this, "未发现前置相机");
			finish();
		}
	}
}
