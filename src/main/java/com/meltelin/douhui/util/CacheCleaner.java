package com.meltelin.douhui.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes cached files and reports how many bytes were freed.
 */
public class CacheCleaner
{
	/**
	 * Deletes everything inside the directory, which itself stays. A null or missing directory
	 * frees 0 bytes.
	 */
	public static long clean(String dir)
	{
		if (dir == null)
		{
			return 0;
		}
		return deleteContents(new File(dir));
	}

	/**
	 * Empties the crash-log and photo directories and the app's own cache directory.
	 */
	public static long clean(Context context, String crashDir, String photoDir)
	{
		long freed = clean(crashDir) + clean(photoDir);
		File cacheDir = context.getCacheDir();
		if (cacheDir != null)
		{
			freed += deleteContents(cacheDir);
		}
		return freed;
	}

	private static long deleteContents(File dir)
	{
		long freed = 0;
		// This is null when the path is missing, is not a directory or cannot be read, and that
		// counts as 0 freed.
		File[] files = dir.listFiles();
		if (files == null)
		{
			return 0;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				freed += deleteContents(file);
				// A directory's own entry adds nothing to freed; only file lengths are counted.
				file.delete();
			} else
			{
				// The length is read before the delete, because a deleted file reports 0. It
				// counts only when the delete succeeds.
				long length = file.length();
				if (file.delete())
				{
					freed += length;
				}
			}
		}
		return freed;
	}
}
