/*
 * Decodes the captured image bytes, rotates the image by 270 degrees and writes it to camera.jpg
 * in the activity's save directory. On both the success and the failure path it then stops the
 * preview, releases the camera and clears the activity's reference to it, and shows a toast.
 */
package com.meltelin.douhui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

//获取照片回调
class TestCameraPictureCallback implements Camera.PictureCallback {

	final TestCameraActivity activity;
	
	TestCameraPictureCallback(TestCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// finish only schedules the activity to close, so the decode, save and release below still
		// run.
		activity.finish();
		Bitmap bmp1=BitmapFactory.decodeByteArray(data, 0, data.length);
		
		//创建一个位图矩阵
		Matrix matrix = new Matrix();
		
		//旋转矩阵
		matrix.preRotate(270);
		
		Bitmap resizeBmp = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight(), matrix, true);
		
		//将被压缩的图像保存到特定路径下
		File file = new File(activity.getSaveDirectory(), "camera.jpg");
		try{
			FileOutputStream fos = new FileOutputStream(file);
			// Encodes as PNG; the quality value of 100 has no effect for PNG.
			resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		}catch (Exception e) {
			Toast.makeText(activity, "拍照失败", Toast.LENGTH_SHORT).show();
			Log.d("Demo", "保存照片失败"+e.toString());
			e.printStackTrace();
			activity.cameraDevice.stopPreview();
			activity.cameraDevice.release();
			activity.cameraDevice = null;
			return;
		}
		Log.d("Demo","获取照片成功");
		Toast.makeText(activity, "获取照片成功", Toast.LENGTH_SHORT).show();
		activity.cameraDevice.stopPreview();
		activity.cameraDevice.release();
		activity.cameraDevice = null;
	}
}
