// Stand-in for the RTMP push SDK's com.alex.livertmppushsdk.RtmpSessionManager (native RTMP publisher): publishes
// the data it is given to an in-process streaming server, which keeps each stream by its rtmp:// url.
package com.alex.livertmppushsdk;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class RtmpSessionManager {
	/** The streaming server's side: the video data received on each url, in order. */
	private static final Map<String, ByteArrayOutputStream> streams = new HashMap<String, ByteArrayOutputStream>();

	private volatile String url = null;

	/** Opens the session for the rtmp:// url; data inserted before Start or after Stop is dropped. */
	public void Start(String rtmpUrl) {
		// This stub only records the url and makes no network connection, unlike the SDK's native
		// publisher, which connects here.
		url = rtmpUrl;
	}

	public void Stop() {
		url = null;
	}

	/** AAC frames; the streaming server keeps only the video track. */
	public void InsertAudioData(byte[] aac) {
	}

	public void InsertVideoData(byte[] h264) {
		String target = url;
		if (target != null && h264 != null) {
			synchronized (streams) {
				ByteArrayOutputStream stream = streams.get(target);
				if (stream == null) {
					stream = new ByteArrayOutputStream();
					streams.put(target, stream);
				}
				stream.write(h264, 0, h264.length);
			}
		}
	}

	/** Not part of the SDK: what the streaming server received on the url so far (empty when nothing). */
	public static byte[] received(String rtmpUrl) {
		synchronized (streams) {
			ByteArrayOutputStream stream = streams.get(rtmpUrl);
			return stream == null ? new byte[0] : stream.toByteArray();
		}
	}
}
