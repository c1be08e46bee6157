// Stand-in for the RTMP push SDK's com.alex.livertmppushsdk.RtmpSessionManager (native RTMP publisher); queues the data it is given, sends nothing.
package com.alex.livertmppushsdk;

import java.util.concurrent.ConcurrentLinkedQueue;

public class RtmpSessionManager {
	private volatile String url = null;
	private final ConcurrentLinkedQueue<byte[]> audio = new ConcurrentLinkedQueue<byte[]>();
	private final ConcurrentLinkedQueue<byte[]> video = new ConcurrentLinkedQueue<byte[]>();

	/** Opens the session for the rtmp:// url; data inserted before Start or after Stop is dropped. */
	public void Start(String rtmpUrl) {
		url = rtmpUrl;
	}

	public void Stop() {
		url = null;
		audio.clear();
		video.clear();
	}

	public void InsertAudioData(byte[] aac) {
		if (url != null && aac != null)
			audio.offer(aac);
	}

	public void InsertVideoData(byte[] h264) {
		if (url != null && h264 != null)
			video.offer(h264);
	}
}
