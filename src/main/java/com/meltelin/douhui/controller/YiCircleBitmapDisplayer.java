/*
 * Shows a loaded bitmap after BitmapUtil.toCircle makes it round, and leaves the view untouched
 * when the bitmap is null. ImageController's avatar options use it.
 */
package com.meltelin.douhui.controller;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.meltelin.douhui.util.BitmapUtil;

public class YiCircleBitmapDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if(bitmap != null)
        imageAware.setImageBitmap(BitmapUtil.toCircle(bitmap));
    }
}
