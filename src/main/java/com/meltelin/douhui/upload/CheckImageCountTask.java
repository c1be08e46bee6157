/*
 * Runnable that UploadOrderTask posts to ask the server again for the order's uploaded image
 * count, with the reply sent to that task's handler.
 */
package com.meltelin.douhui.upload;

import com.meltelin.douhui.controller.NetController;

/**
 *
 * @说明: 检查图片数量
 *
 */
final class CheckImageCountTask implements Runnable {

    final UploadOrderTask task;

    CheckImageCountTask(UploadOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        NetController.getInstance().checkImageCount(task.orderId, task.handler);
    }
}
