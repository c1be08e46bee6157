package com.meltelin.douhui.controller;

import com.android.volley.m;
import com.android.volley.toolbox.aa;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.upload.MultipartHttpStack;

class NetControllerHolder {
    final static NetController instance = new NetController();

    static final m mRquestQueue = aa.a(MyApplication.getInstance());
    static final m MulQueue = aa.a(MyApplication.getInstance(), new MultipartHttpStack());
}
