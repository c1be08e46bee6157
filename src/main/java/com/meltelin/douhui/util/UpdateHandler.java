/*
 * Applies download messages to the AppUpdater's dialog on this handler's thread. What 1 carries a
 * percent in arg1 and dismisses the dialog at 100; -1 shows an error toast and dismisses it; 2
 * dismisses it and launches the installer. Other codes are ignored.
 */
package com.meltelin.douhui.util;

import android.os.Handler;
import android.os.Message;

import com.meltelin.douhui.R;

class UpdateHandler extends Handler {

	final AppUpdater updater;

	 UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		switch (msg.what) {
		case 1:
			// The dialog is null after a dismiss or cancel, so later progress messages change
			// nothing on screen.
			if (updater.dialog != null) {
				updater.dialog.updateProgress(msg.arg1);
				updater.dialog.setProgressText(updater.context.getString(R.string.downing_new_version) + (msg.arg1) + "%");
			}
			if (msg.arg1 == 100) {
				updater.dismissDialog();
			}
			break;
		case -1:
			ToastUtil.showShortToast(updater.context,
					updater.context.getString(R.string.down_error));
			updater.dismissDialog();
			break;
		case 2:
			// 下栽完成后启动安装程序
			updater.dismissDialog();
			updater.installApk();
			break;
		}
		super.handleMessage(msg);
	}
}
