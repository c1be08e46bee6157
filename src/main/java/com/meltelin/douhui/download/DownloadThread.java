/*
 * Downloads one URL to a local file on its own thread, resuming from the length of any existing
 * file by sending an HTTP Range request. It looks up or creates the CoursewareDownloadBean
 * database record, and stores the file's full size in it once the response arrives. The body is
 * then written at the resume offset, with progress sent chunk by chunk to the listener as
 * DownLoadService status codes. Each run ends with one FINISH or ERROR report.
 */
package com.meltelin.douhui.download;

import android.text.TextUtils;

import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;
import com.meltelin.douhui.util.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {

	/**
	 * Implemented by DownLoadService. Every call happens on this worker thread, not the main
	 * thread.
	 */
	public interface DownCallBackListener {

		/**
		 * 监听
		 * @param threadId 下载线程id
		 * @param courseWareId 课件id
		 * @param notifyId 通知id
		 * @param status 下载状态
		 * @param downLenght 下载长度
		 * @param total 总长度
		 */
		void onUpdate(long threadId,String courseWareId,String notifyId, int status,long downLenght, long total);
	}

	/**
	 * Set only on the three completion paths, never on error. DownLoadService reads it from
	 * another thread.
	 */
	private boolean finish = false;
	/**
	 * Counts bytes on disk, including the resume offset, not just bytes received in this run.
	 */
	private long downLength = 0;
	/**
	 * Holds the full file size: the resume offset plus the Content-Length of the latest response.
	 */
	private int totalLength = 0;
	private String downUrl;
	private String saveFile;
	private DownCallBackListener listener;
	private String coursewareId;
	private String notifyId;
	private CoursewareDownloadBean downLoadBean;

	private String coursewareName;
	private float coursewareScore;
	private int courseReaderCount;
	private String coursewareCover;
	private int courseCommentCount;

	public DownloadThread(DownCallBackListener listener, String downUrl,
			String coursewareId, String notifyId, String saveFile,
			String courseWareName, String courseWareCover, float courseScore,
			int coureseReaderCount, int coureseCommentCount) {
		this.coursewareId = coursewareId;
		this.notifyId = notifyId;
		this.downUrl = downUrl;
		this.saveFile = saveFile;
		this.listener = listener;
		this.coursewareName = courseWareName;
		this.courseReaderCount = coureseReaderCount;
		this.coursewareCover = courseWareCover;
		this.coursewareScore = courseScore;
		this.courseCommentCount = coureseCommentCount;
	}

	/**
	 * Every report carries totalLength, which is 0 until a response has been read. Error reports
	 * pass 0 as the downloaded length.
	 */
	private void sendMsg(int status, long downloadedLength) {
		if (listener != null) {
			listener.onUpdate(this.getId(), coursewareId, notifyId, status,
					downloadedLength, totalLength);
		}
	}

	public long getTotalLength() {
		return totalLength;
	}

	public String getRemoteUrl() {
		return this.downUrl;
	}

	public boolean isFinish() {
		return finish;
	}

	@Override
	public void run() {
		downLength = 0;

		// notifyId有值就拿notifyId去查,否则拿coursewareId去查
		if (TextUtils.isEmpty(notifyId)) {
			downLoadBean = CoursewareDownloadBean
					.findFirstByCoursewareId(coursewareId);
		} else {
			downLoadBean = CoursewareDownloadBean
					.findFirsyByNotifyId(notifyId);
		}
		if (downLoadBean == null) {
			downLoadBean = new CoursewareDownloadBean();
			downLoadBean.setCoursewareId(coursewareId);
			downLoadBean.setNotifyId(notifyId);
			downLoadBean.setLocalPath(saveFile);

			downLoadBean.setCommentCount(courseCommentCount);
			downLoadBean.setReaderCount(courseReaderCount);
			downLoadBean.setCoursewareName(coursewareName);
			downLoadBean.setCoverPath(coursewareCover);
			downLoadBean.setScore(coursewareScore);
		}
		try {
			File file = new File(saveFile);
			URL url = new URL(downUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty(
					"Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Charset", "UTF-8");
			long startPosition = 0;
			// Resumes after the bytes already on disk: for example, a 300-byte file sends "Range:
			// bytes=300-".
			if (file.exists()) {
				startPosition = file.length();
				downLength = startPosition;
				conn.setRequestProperty("Range", "bytes=" + startPosition
						+ "-");
			}
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");

			conn.connect();
			Logger.log("DownloadThread status :" + conn.getResponseCode());
			// 416 means the requested range cannot be satisfied, that is, the offset is at or past
			// the server's size, so the file is treated as complete.
			if (conn.getResponseCode() == 416) {

				downLoadBean.setTotalSize(conn.getContentLength());
				downLoadBean.save();
				finish = true;
				this.sendMsg(DownLoadService.DOWNLOAD_FINISH, downLength);

				conn.disconnect();
				return;
			}
			if (conn.getResponseCode() != 200 && conn.getResponseCode() != 206) {
				this.sendMsg(DownLoadService.DOWNLOAD_ERROR, 0);
				return;
			}
			// A 200 reply means the server ignored Range and is sending the whole body, so writing
			// restarts at offset 0.
			if (conn.getResponseCode() == 200) {
				startPosition = 0;
				downLength = 0;
			}
			// With offset 300 and Content-Length 700, the stored total is 1000. When the length is
			// unknown (-1), it is stored as is, and the completion check below is skipped.
			int contentLength = conn.getContentLength();
			downLoadBean.setTotalSize(contentLength < 0 ? contentLength
					: (int) (startPosition + contentLength));
			totalLength = downLoadBean.getTotalSize();
			downLoadBean.save();
			// The total is the offset plus the remaining length, so this check compares the
			// offset against the full file size.
			if (contentLength >= 0 && startPosition >= totalLength) {
				Logger.log("本地已经下载过了,不需要重新下载....");
				finish = true;
				this.sendMsg(DownLoadService.DOWNLOAD_FINISH,
						downLength);
				conn.disconnect();
				return;
			}
			InputStream is = conn.getInputStream();
			byte[] buffer = new byte[1024 * 100];
			int len;
			// Mode "rwd" writes file content synchronously to storage. The seek appends a 206 body
			// after the existing bytes; after a 200 it overwrites the file from the start.
			RandomAccessFile raf = new RandomAccessFile(saveFile, "rwd");
			raf.seek(startPosition);
			while ((len = is.read(buffer)) != -1) {

				raf.write(buffer, 0, len);

				// One progress report per read, each of at most 100 KiB.
				downLength += len;
				// 发总长度和下载长度
				DownloadThread.this.sendMsg(
						DownLoadService.DOWNLOAD_PROGRESS, downLength);

			}
			raf.close();
			is.close();

			finish = true;
			this.sendMsg(DownLoadService.DOWNLOAD_FINISH, downLength);
		} catch (Exception ex) {
			// Any exception, including a failure part way through the stream, reports ERROR with
			// 0. Bytes already written stay in the file, so the next run resumes from its length.
			Logger.log("DownloadThread ex:" + ex.toString());
			this.sendMsg(DownLoadService.DOWNLOAD_ERROR, 0);

		}
	}

}
