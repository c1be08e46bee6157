/*
 * Wraps Universal Image Loader. init configures the global loader, and the static load methods
 * build display options for round avatars, square thumbnails and local files before handing off to
 * that loader. The avatar variants pass bitmaps through YiCircleBitmapDisplayer so they appear as
 * circles. getCache and putCache read and write the loader's memory cache by the key given. init
 * has to run before any load call, because every method uses ImageLoader.getInstance(), which the
 * library refuses to use unconfigured.
 */
package com.meltelin.douhui.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.meltelin.douhui.R;

public class ImageController {

    public static ImageController getInstance() {
        return ImageControllerHolder.instance;
    }

    /**
     * Decoded images kept in memory are limited to 480x800. Three loader threads run at priority
     * 3, taking tasks in FIFO order, and only one size of each image is kept in memory. The LRU
     * memory cache holds 5*1024*1024 = 5,242,880 bytes, and the disk cache holds 400*1024*1024 =
     * 419,430,400 bytes.
     */
    public void init(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.memoryCacheExtraOptions(480, 800);
        builder.threadPoolSize(3);
        builder.threadPriority(3);
        builder.tasksProcessingOrder(QueueProcessingType.FIFO);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.memoryCache(new LruMemoryCache(5 * 1024 * 1024));
        builder.diskCacheSize(400 * 1024 * 1024);
        builder.imageDownloader(new BaseImageDownloader(context));
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * These options are shared by every loadHeadImage call. They show no placeholder and clear the
     * view before loading. They cache in memory and on disk and decode as RGB_565 (2 bytes per
     * pixel). They subsample by an integer factor and draw the result as a circle.
     */
    private final static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading((Drawable) null)
            .showImageForEmptyUri((Drawable) null)
            .showImageOnFail((Drawable) null)
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .displayer(new YiCircleBitmapDisplayer())
            .build();

    public static void loadHeadImage(String url, ImageView imageView,int size) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }


    public static void loadSquareImage(String url, ImageView imageView) {
        loadSquareImage(url, imageView, null, null);
    }

    /**
     * Builds a new options object on every call. pre_square_bg is shown while the image loads. l
     * and p may be null, and the one-view overload passes both as null.
     */
    public static void loadSquareImage(String url, ImageView imageView, ImageLoadingListener l, ImageLoadingProgressListener p) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pre_square_bg)
                .showImageForEmptyUri((Drawable) null)
                .showImageOnFail((Drawable) null)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options, l, p);
    }
    /**
     * ImageScaleType.NONE decodes the image at full size. Passing false to ImageViewAware tells
     * the loader not to take the target size from the view's measured dimensions.
     */
    public static void loadLocalImage(String uri, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pre_square_bg)
                .showImageForEmptyUri((Drawable) null)
                .showImageOnFail((Drawable) null)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE)
                .build();
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView, false), options);
    }

    /**
     * The later showImageOnFail and showImageForEmptyUri calls replace the earlier null ones, so a
     * failed load or an empty URL shows uc_default_head. ImageSize(size, size) sets a square
     * target for decoding, so a size of 80 decodes to about 80x80.
     */
    public static void loadHeadImageDefault(String url, ImageView imageView,int size) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading((Drawable) null)
                .showImageForEmptyUri((Drawable) null)
                .showImageOnFail((Drawable) null)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.uc_default_head)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(R.drawable.uc_default_head)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new YiCircleBitmapDisplayer())
                .build();
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options, new ImageSize(size, size), null, null);
    }

    /**
     * Returns null when nothing is stored under exactly this key.
     */
    public static Bitmap getCache(String url) {
        return ImageLoader.getInstance().getMemoryCache().get(url);
    }

    public static void putCache(String url, Bitmap bitmap) {
        ImageLoader.getInstance().getMemoryCache().put(url, bitmap);
    }
}
