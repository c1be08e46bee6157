/*
 * Buffers log text in memory and appends it to a daily log file in the crash directory. log passes
 * false to logIf, so it records nothing, and logQuiet ignores its argument. Only logToFile and
 * logIf(s, true) reach flushBuffer. Text still in the buffer when the process ends is never
 * written.
 */
package com.meltelin.douhui.util;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger
{
	private static final StringBuffer buffer = new StringBuffer();

	public static final void log(String s)
	{
		logIf(s, false);
	}

	public static final void logIf(String s, boolean b)
	{
		if (b)
		{
			flushBuffer(s);
		}
	}

	public static final void logToFile(String s)
	{
		flushBuffer(s);
	}

	public static final void logQuiet(String s)
	{
	}

	/**
	 * The buffer is checked before the new line is added. Once it holds at least 20 chars, its
	 * contents are appended to log-<yyyy-MM-dd>.txt and cleared. The new line then starts the next
	 * buffer, so the newest line always waits for a later call.
	 */
	private static final void flushBuffer(String s)
	{
		if (buffer.length() >= 20)
		{
			try
			{
				final String strFilename = "/log-"
						+ new SimpleDateFormat("yyyy-MM-dd").format(new Date())
						+ ".txt";
				String strCrashDir = FilePathHelper.getCrashDir();
				if (strCrashDir != null)
				{
					File dir = new File(strCrashDir);
					if (!dir.exists())
					{
						dir.mkdirs();
					}
					FileOutputStream trace = new FileOutputStream(strCrashDir
							+ strFilename, true);
					trace.write(buffer.toString().getBytes());
					trace.close();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// Cleared even when the write failed, so those lines are dropped.
			buffer.delete(0, buffer.length());
		}
		buffer.append(s).append("\r\n");
	}
}
