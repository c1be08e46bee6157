// Stand-in for the RTMP push SDK's com.alex.livertmppushsdk.FdkAacEncode (native fdk-aac encoder); opens handles but carries no AAC codec.
package com.alex.livertmppushsdk;

import java.util.HashMap;
import java.util.Map;

public class FdkAacEncode {
	private static int nextHandle = 1;
	private final Map<Integer, int[]> open = new HashMap<Integer, int[]>();

	/**
	 * Opens an encoder for the sample rate and channel count and returns its handle, or 0 when the
	 * arguments cannot be encoded.
	 */
	public synchronized int FdkAacInit(int sampleRate, int channels) {
		if (sampleRate <= 0 || channels < 1 || channels > 2)
			return 0;
		int handle = nextHandle++;
		open.put(handle, new int[] { sampleRate, channels });
		return handle;
	}

	/**
	 * Returns the AAC frame for the PCM block, or null when no frame is produced. This stand-in has
	 * no AAC codec, so it never produces a frame.
	 */
	public synchronized byte[] FdkAacEncode(int handle, byte[] pcm) {
		return null;
	}
}
