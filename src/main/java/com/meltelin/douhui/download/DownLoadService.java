/*
 * Runs course-material downloads in the background: each start intent carries a URL plus a
 * courseware id and/or notify id, and the service either reports the file as already downloading
 * or already complete, or starts a DownloadThread for it. Running threads are kept in a shared
 * list that is touched both on the main thread and, through onUpdate, on the download threads, so
 * every access goes through the service's lock. Every status change, including progress from the
 * threads, is sent as a local broadcast with action ACTION_RECEIVER. Bound clients get the service
 * instance through MyBinder.
 */
package com.meltelin.douhui.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownLoadService extends Service implements
		DownloadThread.DownCallBackListener {

	/**
	 * Created lazily on the first started download, and stays null until then. Entries leave it on
	 * finish or error via onUpdate, or when isDownLoadingByPath finds them finished or
	 * interrupted.
	 */
	private List<DownloadThread> downLoaders = null;
	private MyApplication app = null;

	/**
	 * Values of the broadcast "status" extra. DownloadThread reports PROGRESS, FINISH and ERROR
	 * through onUpdate; START, HAS_DOWNED and ING come only from onStartCommand.
	 */
	public static final int DOWNLOAD_START = 0; // 开始下载
	public static final int DOWNLOAD_PROGRESS = 1; // 下载中
	public static final int DOWNLOAD_FINISH = 2; // 下载完成
	public static final int DOWNLOAD_ERROR = -1; // 下载失败
	public static final int DOWNLOAD_HAS_DOWNED = 3;// 已经下载完成
	public static final int DOWNLOAD_ING = 4;// 正在下载中

	public static final String ACTION_RECEIVER = "action_receive";

	public static final String EXTRA_NOTIFY_ID = "extra_notify_id";
	public static final String EXTRA_URL_PATH = "extra_url_path";
	public static final String EXTRA_COURSEWARE_ID = "extra_courseware_id";
	public static final String EXTRA_COURSEWARE_NAME = "extra_couseware_name";
	public static final String EXTRA_COURSEWARE_SCORE = "extra_couseware_score";
	public static final String EXTRA_COURSEWARE_READ_COUNT = "extra_couseware_reader_count";
	public static final String EXTRA_COURSEWARE_COMMENT_COUNT = "extra_couseware_comment_count";
	public static final String EXTRA_COURSEWARE_COVERURL = "extra_cover_url";

	private final MyBinder binder = new MyBinder();

	private LocalBroadcastManager broadmanager;

	public class MyBinder extends Binder {
		public DownLoadService getService() {
			return DownLoadService.this;
		}
	}

	/**
	 * Only the first entry with an equal URL counts. If that thread has finished or was
	 * interrupted, it is removed and the path is treated as free, so a new thread can start.
	 * Returning right after the remove means the for-each loop never steps its iterator again
	 * after the list has changed.
	 */
	private synchronized boolean isDownLoadingByPath(String path) {
		if (downLoaders == null)
			return false;
		for (DownloadThread thread : downLoaders) {
			if (thread.getRemoteUrl() != null
					&& thread.getRemoteUrl().equals(path)) {
				if (thread.isFinish() || thread.isInterrupted()) {
					downLoaders.remove(thread);
					return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Called from the download thread through onUpdate, while onStartCommand mutates the same
	 * list on the main thread; both hold the service's lock while touching it.
	 */
	private synchronized void removeByThreadId(long threadId) {
		if (downLoaders == null)
			return;
		for (DownloadThread thread : downLoaders) {
			if (thread.getId() == threadId) {
				downLoaders.remove(thread);
				return;
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = (MyApplication) getApplicationContext();
		broadmanager = LocalBroadcastManager.getInstance(app);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A service restarted by the system may be given a null intent, and then there is nothing
		// to download.
		if (intent == null)
			return super.onStartCommand(intent, flags, startId);

		String remotePath = intent.getStringExtra(EXTRA_URL_PATH);
		String couresewareId = intent.getStringExtra(EXTRA_COURSEWARE_ID);
		String notifyId = intent.getStringExtra(EXTRA_NOTIFY_ID);

		String courseWareName = intent.getStringExtra(EXTRA_COURSEWARE_NAME);
		String courseWareCover = intent.getStringExtra(EXTRA_COURSEWARE_COVERURL);
		float courseScore = intent.getFloatExtra(EXTRA_COURSEWARE_SCORE, 0f);
		int courseReaderCount = intent.getIntExtra(
				EXTRA_COURSEWARE_READ_COUNT, 0);
		int courseCommentCount = intent.getIntExtra(
				EXTRA_COURSEWARE_COMMENT_COUNT, 0);
		Logger.log("DownLoadService onStartCommand remotePath:" + remotePath);
		Logger.log("DownLoadService onStartCommand coursewareId:"
				+ couresewareId);
		Logger.log("DownLoadService onStartCommand notifyId:" + notifyId);
		// A download needs the URL and at least one of the two ids, because the ids key both the
		// database record and the broadcasts that receivers match on.
		if (TextUtils.isEmpty(remotePath)
				|| (TextUtils.isEmpty(notifyId) && TextUtils
						.isEmpty(couresewareId)))
			return super.onStartCommand(intent, flags, startId);
		String sdDir = FilePathHelper.getDownloadDir();
		// An empty directory means no external storage is available. The user is told with a toast
		// and no broadcast is sent.
		if (TextUtils.isEmpty(sdDir)) {
			ToastUtil.showShortToast(app, "没有找到SD卡");
			return super.onStartCommand(intent, flags, startId);
		}

		String fileName = FilePathHelper.getFileName(remotePath);
		Logger.log("DownLoadService fileName:" + fileName);
		// 判断该路径是否已经在下载中
		if (isDownLoadingByPath(remotePath)) {
			sendLocalBroadcast(couresewareId, notifyId, DOWNLOAD_ING, 0, 0);
			Logger.logQuiet("DownLoadService path is downloading ...");
			return super.onStartCommand(intent, flags, startId);
		}
		// 判断本地是否有文件,包含是否已经下载完成

		File localFile = new File(sdDir + fileName);

		// An existing file counts as complete only if a database record is found and the file is
		// at least its recorded total. For example, a record of 1000 with 1000 bytes on disk gives
		// HAS_DOWNED, while 400 bytes on disk falls through and the thread resumes from 400. This
		// lookup prefers coursewareId, whereas DownloadThread.run prefers notifyId.
		if (localFile.exists()) {
			// 结合本地数据库，判断是否已经下载完成了

			CoursewareDownloadBean downLoadBean = null;
			if (!TextUtils.isEmpty(couresewareId)) {
				downLoadBean = CoursewareDownloadBean
						.findFirstByCoursewareId(couresewareId);
			}else if(!TextUtils.isEmpty(notifyId)) {
				downLoadBean = CoursewareDownloadBean
						.findFirsyByNotifyId(notifyId);
			}
			if (downLoadBean != null
					&& localFile.length() >= downLoadBean.getTotalSize()) {
				Logger.log("DownLoadService 已经下载完成了哦");
				sendLocalBroadcast(couresewareId, notifyId, DOWNLOAD_HAS_DOWNED,
						0, 0);
				return super.onStartCommand(intent, flags, startId);

			}
		}

		// START is broadcast before the thread exists, with 0 for both sizes.
		sendLocalBroadcast(couresewareId, notifyId, DOWNLOAD_START, 0, 0);
		if (downLoaders == null) {
			downLoaders = new ArrayList<DownloadThread>();
		}

		DownloadThread thread = new DownloadThread(this, remotePath,
				couresewareId, notifyId, sdDir + fileName, courseWareName,
				courseWareCover, courseScore, courseReaderCount,
				courseCommentCount);
		thread.start();
		Logger.logQuiet("DownLoadService thread Id:" + thread.getId());
		// Locked for the same reason as the synchronized helpers, because onUpdate removes entries
		// from download threads.
		synchronized (this) {
			downLoaders.add(thread);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onUpdate(long threadId, String coursewareId, String notifyId,
			int status, long downLenght, long total) {
		// Runs on the download thread. Dropping finished or failed entries lets the same URL be
		// requested again.
		if (status == DOWNLOAD_ERROR || status == DOWNLOAD_FINISH)// 如果下载失败或者完成,移除该线程
		{

			removeByThreadId(threadId);
		}

		sendLocalBroadcast(coursewareId, notifyId, status, downLenght, total);
	}

	/**
	 * Receivers must read these exact extra keys. "valaue" holds the bytes downloaded so far and
	 * "maxSize" the total; both are 0 for START, ING and HAS_DOWNED.
	 */
	public void sendLocalBroadcast(String coursewareId, String notifyId,
			int status, long value, long maxSize) {

		Intent intent = new Intent(ACTION_RECEIVER);
		intent.putExtra("status", status);
		intent.putExtra("valaue", value);
		intent.putExtra("maxSize", maxSize);
		intent.putExtra("notifyId", notifyId);
		intent.putExtra("id", coursewareId);
		broadmanager.sendBroadcast(intent);
	}
}
