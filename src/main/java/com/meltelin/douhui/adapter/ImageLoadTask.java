/*
 * Builds a video thumbnail on a background thread and caches it under the URL. Back on the main
 * thread, it draws the result only if the ImageView's tag still equals that URL, so a recycled
 * cell now showing a different path is left alone; when no thumbnail could be made, the default
 * avatar is shown instead.
 */
package com.meltelin.douhui.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.util.BitmapUtil;

class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

    final ImageGridAdapter adapter;
    private ImageView imageView;
    private String url;

    public ImageLoadTask(ImageGridAdapter adapter, ImageView imageView, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
    }

    protected Bitmap loadBitmap(String... params) {
        Bitmap bitmap = BitmapUtil.createVideoThumbnail(params[0]);
        if ((bitmap != null) && !TextUtils.isEmpty(url)) {
            ImageController.putCache(url, bitmap);
        }

        return bitmap;
    }

    protected void showBitmap(Bitmap result) {
        if (imageView.getTag().equals(url)) {
            if (result == null) {
                imageView.setImageResource(R.drawable.default_avatar);
            } else {
                imageView.setImageBitmap(result);
            }
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }
}
