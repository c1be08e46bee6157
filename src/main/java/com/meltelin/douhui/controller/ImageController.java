package com.meltelin.douhui.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.c;
import com.nostra13.universalimageloader.core.c.b;
import com.nostra13.universalimageloader.core.d.a;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;
import com.nostra13.universalimageloader.core.f;
import com.nostra13.universalimageloader.core.h;
import com.meltelin.douhui.R;

public class ImageController {

    public static ImageController getInstance() {
        return ImageControllerHolder.instance;
    }

    public void init(Context context) {
        h builder = new h(context);
        builder.a(480, 800);
        builder.b(3);
        builder.a(3);
        builder.a(QueueProcessingType.FIFO);
        builder.a();
        builder.a(new com.nostra13.universalimageloader.a.b.a.b(5 * 1024 * 1024));
        builder.c(400 * 1024 * 1024);
        builder.a(new com.nostra13.universalimageloader.core.download.a(context));
        f.a().a(builder.b());
    }

    private final static d_2 options = new e_2()
            .a((Drawable) null)
            .b((Drawable) null)
            .c((Drawable) null)
            .a(true)
            .b(true)
            .c(true)
            .a(Bitmap.Config.RGB_565)
            .a(ImageScaleType.IN_SAMPLE_INT)
            .a(new YiCircleBitmapDisplayer())
            .a();

    public static void loadHeadImage(String url, ImageView imageView,int size) {
        f.a().a(url, imageView, options);
    }


    public static void loadSquareImage(String url, ImageView imageView) {
        loadSquareImage(url, imageView, null, null);
    }

    public static void loadSquareImage(String url, ImageView imageView, a l, com.nostra13.universalimageloader.core.d.b p) {
        d_2 options = new e_2()
                .a(R.drawable.pre_square_bg)
                .b((Drawable) null)
                .c((Drawable) null)
                .a(true)
                .b(true)
                .c(true)
                .a(Bitmap.Config.RGB_565)
                .a(ImageScaleType.IN_SAMPLE_INT)
                .a();
        f.a().a(url, imageView, options, l, p);
    }
    public static void loadLocalImage(String uri, ImageView imageView) {
        d_2 options = new e_2()
                .a(R.drawable.pre_square_bg)
                .b((Drawable) null)
                .c((Drawable) null)
                .a(true)
                .b(true)
                .c(true)
                .a(Bitmap.Config.RGB_565)
                .a(ImageScaleType.NONE)
                .a();
        f.a().a(uri, new b(imageView, false), options);
    }

    public static void loadHeadImageDefault(String url, ImageView imageView,int size) {
        d_2 options = new e_2()
                .a((Drawable) null)
                .b((Drawable) null)
                .c((Drawable) null)
                .a(true)
                .b(true)
                .c(true)
                .c(R.drawable.uc_default_head)
                .a(ImageScaleType.IN_SAMPLE_INT)
                .b(R.drawable.uc_default_head)
                .a(Bitmap.Config.RGB_565)
                .a(new YiCircleBitmapDisplayer())
                .a();
        f.a().a(url, imageView, new c(size,size), options);
    }

    public static Bitmap getCache(String url) {
        return f.a().a(url);
    }

    public static void putCache(String url, Bitmap bitmap) {
        f.a().a(url, bitmap);
    }
}
