package com.meltelin.douhui.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Crash handler installed once from MyApplication.onCreate: an uncaught exception is written to a
 * file in the crash directory (FilePathHelper.getCrashDir(), which the settings screen empties)
 * and then handed to the handler that was installed before, so the app still stops as usual.
 */
public class ManagerHolder implements Thread.UncaughtExceptionHandler
{
	private static final ManagerHolder instance = new ManagerHolder();

	private Thread.UncaughtExceptionHandler defaultHandler = null;

	private Context context = null;

	private ManagerHolder()
	{
	}

	public static ManagerHolder getInstance()
	{
		return instance;
	}

	public void init(Context context)
	{
		// The application context is kept, since this handler lives as long as the process.
		this.context = context.getApplicationContext();
		// A second init must not install this handler as its own predecessor.
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
		{
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		// The file is written first because the earlier handler usually ends the process.
		saveCrashInfo(thread, ex);
		// Without an earlier handler nothing more happens after the file is written.
		if (defaultHandler != null)
		{
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Writes crash-yyyy-MM-dd-HH-mm-ss.txt with the version, the device and the stack trace.
	 * Without external storage nothing is written.
	 */
	private void saveCrashInfo(Thread thread, Throwable ex)
	{
		try
		{
			String crashDir = FilePathHelper.getCrashDir();
			if (crashDir == null)
			{
				return;
			}
			File dir = new File(crashDir);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			printWriter.println("time=" + new Date());
			if (context != null)
			{
				printWriter.println("version="
						+ DeviceUtil.getAppVersion(context, context.getPackageName()));
			}
			printWriter.println("model=" + DeviceUtil.getModel() + " os="
					+ DeviceUtil.getOsVersion());
			printWriter.println("thread=" + thread.getName());
			ex.printStackTrace(printWriter);
			printWriter.close();
			// The name has one-second resolution, so a second crash in the same second overwrites
			// the file.
			String name = "crash-"
					+ new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".txt";
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			out.write(writer.toString().getBytes("UTF-8"));
			out.close();
		} catch (Exception e)
		{
			// Failures are only logged, so the earlier handler is still reached.
			Logger.log("ManagerHolder saveCrashInfo exception :" + e.toString());
		}
	}
}
