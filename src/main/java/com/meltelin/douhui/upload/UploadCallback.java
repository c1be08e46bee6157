/*
 * Lets the owner know when a photo-only or order upload task has ended, whether it succeeded or
 * stopped early.
 */
package com.meltelin.douhui.upload;

/**
 * 上传照片回调
 */
public interface UploadCallback {

    void onTaskFinished(UploadPhotoTask task);

    void onTaskFinished(UploadOrderTask task);
}
