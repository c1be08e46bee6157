/*
 * Runnable posted by UploadOrderTask to resend the work sheet's finish request after a 0 reply.
 */
package com.meltelin.douhui.upload;

/**
 *
 * @说明: 结单任务
 *
 */
final class FinishSheetTask implements Runnable {

    final UploadOrderTask task;

    FinishSheetTask(UploadOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.submitWorkSheet();
    }
}
