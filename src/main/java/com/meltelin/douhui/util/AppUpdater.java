/*
 * Runs an in-app upgrade. The constructor shows a dialog describing the new version. Confirming it
 * either installs an already downloaded APK or swaps in a progress dialog and starts a background
 * download. UpdateHandler then turns download messages into progress updates and the install step.
 * The package-private fields are state shared with CancelListener, ConfirmListener, DownloadThread
 * and UpdateHandler.
 */
package com.meltelin.douhui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.meltelin.douhui.R;
import com.meltelin.douhui.dialog.ConfirmDialog2;
import com.meltelin.douhui.model.AppUpdateResopnse;

import java.io.File;

/**
 * 文件说明：检查新版本的类
 */
public class AppUpdater {
	/** 上下文 **/
	Context context = null;
	/** 应用更新时显示 的Dialog **/
	ConfirmDialog2 dialog = null;
	/** 用来下载apk的类 **/
	DownloadTask downloader = null;
	/** 处理更新显示进度 **/
	Handler handler = new UpdateHandler(this);

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param response
	 */
	public AppUpdater(Context context,AppUpdateResopnse response) {
		this.context = context;
		showUpdateDialog(response);
	}

	/**
	 * 函数说明：开始下载apk
	 * 
	 * @param response
	 */
	final void startDownload(final AppUpdateResopnse response) {
		dialog = new ConfirmDialog2(context);
		
		dialog.setCancelable(false);
		dialog.setTitleText(context.getString(R.string.down_app_new));
		dialog.setCancelText(context.getString(R.string.cancel));
		dialog.updateProgress(0);
		// Any update type other than "1" keeps only the cancel button, wired to CancelListener so
		// the download can be stopped.
		if (response != null
				&& "1".equals(response.getUpdateType())) { // 有些升级必须升级的就吧两个按钮去掉
			dialog.hideButtons();
		} else {
			dialog.hideSureButton();
			dialog.setCancelListener(new CancelListener(this));
		}
		dialog.show();
		new DownloadThread(this, response).start();
	}

	/**
	 * 函数说明：安装apk
	 */
	final void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(
				FilePathHelper.getDownloadDir(), "douhui.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 
	 * 函数说明:有新版本时显示新版本信息
	 */
	private void showUpdateDialog(final AppUpdateResopnse response) {
		dialog = new ConfirmDialog2(context);
		dialog.setCancelable(false);
		dialog.showMessage(response.getDescription());
		dialog.setTitleText(context.getString(R.string.new_version_update_version)
				+ response.getNewVersion().replace("_", "."));
		if ("1".equals(response.getUpdateType())) { // 必须升级时不能取消
			dialog.setCancelButtonEnabled(false);
		}
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.showShortToast(context,
					context.getString(R.string.net_error_to_update));
		}
		dialog.setSureListener(new ConfirmListener(this, response));
		dialog.show();
	}


	
	public void dismissDialog(){
		try {
			if(dialog !=null){
			dialog.dismiss();
			dialog = null;
			}
		} catch (Exception e) {

		}
		
		
	}
}
