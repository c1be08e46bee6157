/*
 * After a failed file download, deletes any partial file, shows a "file download failed" toast and
 * closes the screen.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class FileDownloadErrorRunnable implements Runnable {

    final FileDownloadCallback callback;

    FileDownloadErrorRunnable(FileDownloadCallback the$callback) {
        callback = the$callback;
    }

    @Override
    public void run() {
        // The checks skip the delete when the reference is null, missing, or not a plain file.
        if (callback.activity.file != null && callback.activity.file.exists() && callback.activity.file.isFile()) {
            callback.activity.file.delete();
        }
        ToastUtil.showShortToast(callback.activity.app, "文件下载失败");
        callback.activity.finish();
    }
}
