/*
 * Delayed retry for UploadOrderTask: raises completedSteps, which limits further retries, then
 * resends the current photo.
 */
package com.meltelin.douhui.upload;

/**
 *
 * @说明: 重试上传
 *
 */
final class RetryUploadTask implements Runnable {

    final UploadOrderTask task;

    RetryUploadTask(UploadOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.completedSteps++;
        task.uploadCurrentPhoto();
    }
}
