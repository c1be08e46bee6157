/*
 * A multipart upload request that gives MultipartUploadRequest the file fields and text fields
 * passed to its constructor, through getFileUploads and getStringUploads. url, handler and msgWhat
 * go to the superclass. Both maps are kept by reference, not copied, so later changes to them show
 * up in the upload.
 */
package com.meltelin.douhui.controller;

import android.os.Handler;

import com.meltelin.douhui.upload.MultipartUploadRequest;

import java.io.File;
import java.util.Map;

class NetUploadRequest extends MultipartUploadRequest {
    final NetController netController;
    private final Map<String, File> files;
    private final Map<String, String> params;

    NetUploadRequest(NetController netController, String url, Handler handler, int msgWhat, Map<String, File> files, Map<String, String> params) {
        super(url, handler, msgWhat);
        this.netController = netController;
        this.files = files;
        this.params = params;
    }

    @Override
    public Map<String, File> getFileUploads() {
        return files;
    }

    @Override
    public Map<String, String> getStringUploads() {
        return params;
    }
}
