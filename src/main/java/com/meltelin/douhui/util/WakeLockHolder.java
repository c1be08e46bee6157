package com.meltelin.douhui.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on while something plays: setRunning(true) takes a screen wake lock and
 * setRunning(false) lets it go again.
 */
public class WakeLockHolder
{
	private final PowerManager.WakeLock wakeLock;

	public WakeLockHolder(Context context, String tag)
	{
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
		// Not reference counted: several setRunning(true) calls are undone by a single
		// setRunning(false).
		wakeLock.setReferenceCounted(false);
	}

	public void setRunning(boolean running)
	{
		if (running)
		{
			wakeLock.acquire();
		} else if (wakeLock.isHeld())
		{
			wakeLock.release();
		}
	}
}
