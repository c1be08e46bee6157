package com.meltelin.douhui.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next in memory, e.g. the topic that was tapped travels
 * under "topic" while the intent only carries its id.
 */
public class CacheUtil
{
	/**
	 * The map lives as long as the process, so an entry never read with remove stays until the
	 * process ends.
	 */
	private static final Map<String, Object> cache = new HashMap<String, Object>();

	/**
	 * Replaces whatever the key held; a null object is stored as null.
	 */
	public static void put(String key, Object obj)
	{
		// HashMap is not thread-safe, so every access goes through this lock.
		synchronized (cache)
		{
			cache.put(key, obj);
		}
	}

	/**
	 * Returns null when nothing is stored; with remove the entry is taken out, so a second get
	 * returns null.
	 */
	public static Object get(String key, boolean remove)
	{
		synchronized (cache)
		{
			return remove ? cache.remove(key) : cache.get(key);
		}
	}
}
