/*
 * Holds the shared NetController and two Volley queues built on the application context. One queue
 * uses Volley's default stack and the other uses MultipartHttpStack for multipart uploads. Both
 * queues are created when the class first loads, so MyApplication.getInstance() must already
 * return the application by then.
 */
package com.meltelin.douhui.controller;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.upload.MultipartHttpStack;

class NetControllerHolder {
    final static NetController instance = new NetController();

    static final RequestQueue mRquestQueue = Volley.newRequestQueue(MyApplication.getInstance());
    static final RequestQueue MulQueue = Volley.newRequestQueue(MyApplication.getInstance(), new MultipartHttpStack());
}
