/*
 * Delayed retry for UploadPhotoTask: raises completedCount, which limits further retries, then
 * resends the current photo.
 */
package com.meltelin.douhui.upload;

/**
 *
 * @说明: 重试图片上传任务
 *
 */
final class RetryPhotoUploadTask implements Runnable {

    final UploadPhotoTask task;

    RetryPhotoUploadTask(UploadPhotoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.completedCount++;
        task.uploadCurrentPhoto();
    }
}
