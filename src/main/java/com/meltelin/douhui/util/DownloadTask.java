package com.meltelin.douhui.util;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into FilePathHelper.getDownloadDir() on the calling thread and reports to the
 * handler: what 1 with arg1 = percent done (sent each time the percentage changes), what 2 when
 * the file is complete, what -1 on failure. A canceled download stops quietly and removes the
 * partial file.
 */
public class DownloadTask
{
	private final String fileName;
	private final Handler handler;
	private volatile boolean canceled = false;

	public DownloadTask(String fileName, Handler handler)
	{
		this.fileName = fileName;
		this.handler = handler;
	}

	public void setCanceled(boolean canceled)
	{
		this.canceled = canceled;
	}

	/**
	 * Blocks until the download ends, so it is run from a worker thread.
	 */
	public void start(String url)
	{
		HttpURLConnection conn = null;
		File file = null;
		try
		{
			File dir = new File(FilePathHelper.getDownloadDir());
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			file = new File(dir, fileName);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				throw new Exception("http code " + conn.getResponseCode());
			}
			// getContentLength gives -1 when the server sends no length, so total is then not
			// positive and no percentage is computed.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastPercent = -1;
			int count;
			// The flag is read only between reads, so a cancel waits for the current read, which
			// can take up to the 20 s read timeout.
			while (!canceled && (count = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
				done += count;
				// Without a content length the progress stays at 0 until the end.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// 100 is held back until the body is fully read, so it comes only just before what
				// 2. Example: 512 of 1024 bytes gives 50.
				if (percent != lastPercent && percent < 100)
				{
					lastPercent = percent;
					handler.sendMessage(handler.obtainMessage(1, percent, 0));
				}
			}
			out.close();
			in.close();
			if (canceled)
			{
				file.delete();
				return;
			}
			handler.sendMessage(handler.obtainMessage(1, 100, 0));
			handler.sendEmptyMessage(2);
		} catch (Exception e)
		{
			Logger.log("DownloadTask exception :" + e.toString());
			if (file != null)
			{
				file.delete();
			}
			// A failure after a cancel is not reported.
			if (!canceled)
			{
				handler.sendEmptyMessage(-1);
			}
		} finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}
}
