/*
 * Decodes an image file scaled to the given width and height on a background thread, then shows it
 * in a photo view and hides the progress bar. onPreExecute sets the starting visibility,
 * doInBackground passes the work to decodeImage, and onPostExecute hands the bitmap to showBitmap.
 */
package com.meltelin.douhui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.hyphenate.util.ImageUtils;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.view.photoview.EasePhotoView;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap>{
	private String imagePath;
	private int width;
	private int height;
	private EasePhotoView photoView;
	private ProgressBar progressBar;
	private Context context;

	public ImageLoadTask(Context context, String imagePath, EasePhotoView photoView, ProgressBar progressBar, int width, int height) {
		this.context = context;
		this.imagePath = imagePath;
		this.photoView = photoView;
		this.progressBar = progressBar;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * The varargs are ignored; the path and the size come from the constructor.
	 */
	protected Bitmap decodeImage(Void... imagePaths) {
		return ImageUtils.decodeScaleImage(imagePath, width, height);
	}
	
	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);

        // Only a decoded bitmap is cached under its path; if decoding fails, the default image is
        // shown and not cached.
        if(bitmap != null){
            ImageController.putCache(imagePath, bitmap);
        }else{
        	// fall back to the placeholder drawable
        	bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);
        }
        photoView.setImageBitmap(bitmap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		int degree = ImageUtils.readPictureDegree(imagePath);
        // A picture with a non-zero stored rotation shows the progress bar and hides the view
        // until decoding ends; otherwise the view is shown at once.
        if(degree != 0){
    		progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        }else{
    		progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return decodeImage(params);
	}

}
