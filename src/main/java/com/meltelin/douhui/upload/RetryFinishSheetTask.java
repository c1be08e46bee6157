/*
 * Runnable posted by UploadOrderTask to resend the finish request after an empty reply.
 */
package com.meltelin.douhui.upload;

/**
 *
 * @说明: 重试结单任务
 *
 */
final class RetryFinishSheetTask implements Runnable {

    final UploadOrderTask task;

    RetryFinishSheetTask(UploadOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.submitWorkSheet();
    }
}
