/*
 * Shows one stored notification message, picked by the int id extra, and marks it read in storage.
 * When the message has a remote file path, refreshFileInfo works out whether a complete local copy
 * exists. Tapping the file row either opens that copy or, after network checks, starts
 * DownLoadService for it. Download updates arrive as local broadcasts on action_receive and are
 * handled by DownloadStatusReceiver, which is registered only for messages that have a file.
 * Within this class only refreshFileInfo assigns localFilePath, and openLocalFile reads it.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.download.DownLoadService;
import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;
import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.io.File;

public class JobNotificationDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout fileLayout;
	private TextView fileNameView;
	TextView statusView;
	ProgressBar progressBar;

	NotifyMsg notifyMsg;

	private LocalBroadcastManager broadcastManager;
	private String localFilePath;

	BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(this);

	/**
	 * Launches a viewer for localFilePath and returns true, or returns false without doing
	 * anything when no path is set or the file no longer exists. Files ending in .txt or .word go
	 * to any app that handles VIEW for text/plain or application/msword, and every other name,
	 * including .pdf, opens in PdfViewerActivity with the message title.
	 */
	final boolean openLocalFile() {
		boolean opened = false;
		if (!TextUtils.isEmpty(localFilePath)) {
			File file = new File(localFilePath);
			if (file.exists()) {
				Intent intent = null;
				if (localFilePath.endsWith(".txt")) {
					intent = new Intent("android.intent.action.VIEW");
					intent.addCategory("android.intent.category.DEFAULT");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Uri uri = Uri.fromFile(new File(localFilePath));
					intent.setDataAndType(uri, "text/plain");
				} else if (localFilePath.endsWith(".word")) {
					intent = new Intent("android.intent.action.VIEW");
					intent.addCategory("android.intent.category.DEFAULT");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Uri uri = Uri.fromFile(new File(localFilePath));
					intent.setDataAndType(uri, "application/msword");
				} else {
					intent = new Intent(this, PdfViewerActivity.class)
							.putExtra("extra_local_file", localFilePath)
							.putExtra("extra_title", notifyMsg.getTitle());
				}
				startActivity(intent);
				opened = true;
			}
		}
		return opened;
	}

	/**
	 * Does nothing when there is no message or no file path. For example,
	 * base/FileViewer/viewer?pdfurl=/docs/a.pdf becomes base/docs/a.pdf; String.replace removes
	 * every occurrence of the marker.
	 */
	final void startDownload() {
		if (notifyMsg != null) {
			String remoteFilePath = notifyMsg.getFilePath();
			if (!TextUtils.isEmpty(remoteFilePath)) {
				// strip the web viewer prefix to get the plain file path
				String confirmedPath = remoteFilePath.replace(
						"FileViewer/viewer?pdfurl=/", "");
				Logger.log("remote path :" + confirmedPath);
				Intent intent = new Intent(this, DownLoadService.class);
				// The id is sent as a string, the same form refreshFileInfo uses to look up the
				// CoursewareDownloadBean record.
				intent.putExtra("extra_notify_id",
						String.valueOf(notifyMsg.getId()));
				intent.putExtra("extra_url_path", confirmedPath);
				startService(intent);
			}

		}
	}

	/**
	 * Recomputes localFilePath from scratch. It is cleared first and set only when the file
	 * exists, a download record exists, and the file length has reached the recorded total size,
	 * so a partial download is not treated as local. For example, 512 bytes on disk against a
	 * recorded 2048 leaves it null, and so does a missing record.
	 */
	public void refreshFileInfo() {
		String fileName = null;
		String filePathPrefix = FilePathHelper.getDownloadDir();
		localFilePath = null;
		if (!TextUtils.isEmpty(filePathPrefix)) {
			fileName = FilePathHelper.getFileName(notifyMsg.getFilePath());
			// The local name is derived from the remote path, and the directory string is joined
			// to it without adding a separator.
			String tempFilePath = filePathPrefix + fileName;
			File file = new File(tempFilePath);
			if (file.exists()) {
				CoursewareDownloadBean item = CoursewareDownloadBean
						.findFirsyByNotifyId(String.valueOf(notifyMsg.getId()));
				if (item != null && file.length() >= item.getTotalSize()) {
					Logger.log("本地文件已经存在了,只要在本地观看");
					localFilePath = file.getAbsolutePath();
				}
			}

		}

		// The display name prefers the message's old file name; the derived name is null when the
		// download directory was empty.
		if (TextUtils.isEmpty(notifyMsg.getOldFileName())) {
			fileNameView.setText(fileName);
		} else {
			fileNameView.setText(notifyMsg.getOldFileName());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_layout) {
			finish();
		} else if (v.getId() == R.id.detail_file_layout) {
			// A complete local copy opens without any network check. Otherwise the network is
			// checked, and when not on Wi-Fi the download waits for confirmation through
			// DetailConfirmListener.
			if (!openLocalFile()) {
				if (!NetworkUtil.isNetworkAvailable(app)) {
					ToastUtil.showShortToast(app, getString(R.string.no_network_tip));
				} else {
					if (NetworkUtil.isWifiConnected(app)) {
						startDownload();
					} else {
						new TwoButtonDialog(this, "你当前正在使用数据流量进行下载,是否继续?")
								.setSureListener(
										new DetailConfirmListener(this)).show();
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_detail_list);

		setTitleText(getString(R.string.warn_list_item_text));
		setBackClickListener(this);
		int notifyMsgId = getIntent().getIntExtra("id", -1);
		Logger.log("JobNotificationDetailActivity Id :" + notifyMsgId);
		// Only negative ids, such as the -1 default for a missing extra, are rejected; id 0 is
		// still looked up.
		if (notifyMsgId < 0) {
			finish();
		} else {
			notifyMsg = NotifyMsg.findById(NotifyMsg.class,
					String.valueOf(notifyMsgId));
			if (notifyMsg == null) {
				Logger.log("NotifyMsg ItemById is null ....");
				finish();
			} else {
				// The read flag is saved as soon as the message is opened, before any views are
				// filled.
				notifyMsg.setRead(true);
				notifyMsg.save();

				fileLayout = (RelativeLayout) findViewById(R.id.detail_file_layout);
				fileNameView = (TextView) findViewById(R.id.detail_file_name_text);
				statusView = (TextView) findViewById(R.id.detail_file_status_text);
				progressBar = (ProgressBar) findViewById(R.id.detail_progress_bar);
				if (TextUtils.isEmpty(notifyMsg.getFilePath())) {
					fileLayout.setVisibility(View.GONE);
				} else {
					fileLayout.setVisibility(View.VISIBLE);
					// The receiver is registered only in this branch, and onDestroy unregisters
					// only when broadcastManager was set here, which keeps the two paired.
					broadcastManager = LocalBroadcastManager
							.getInstance(app);
					broadcastManager.registerReceiver(downloadReceiver,
							new IntentFilter("action_receive"));
					refreshFileInfo();
					// The status text is set only for a complete local copy; otherwise the
					// layout's own text stays.
					if (!TextUtils.isEmpty(localFilePath)) {
						statusView.setText("已下载");
					}
					fileLayout.setOnClickListener(this);
				}

				TextView notifyTitleView = (TextView) findViewById(R.id.notification_detail_title);
				TextView notifyContentsView = (TextView) findViewById(R.id.notification_detail_content);
				TextView createTimeView = (TextView) findViewById(R.id.notification_detail_list_date);
				TextView createUserView = (TextView) findViewById(R.id.notification_detail_list_warn_person);

				notifyTitleView.setText(notifyMsg.getTitle());
				createTimeView
						.setText(notifyMsg.getCreateTime() == null ? ""
								: notifyMsg.getCreateTime().toString());
				createUserView
						.setText(("发布人：" + notifyMsg
								.getCreateUser()));
				notifyContentsView.setText(notifyMsg.getContents());
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (broadcastManager != null) {
			broadcastManager.unregisterReceiver(downloadReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
