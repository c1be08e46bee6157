package com.meltelin.douhui.controller;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.b.a;
import com.meltelin.douhui.util.BitmapUtil;

public class YiCircleBitmapDisplayer implements a {
    @Override
    public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.c.a imageAware, LoadedFrom loadedFrom) {
        if(bitmap != null)
        imageAware.a(BitmapUtil.toCircle(bitmap));
    }
}
