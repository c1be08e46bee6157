// Stand-in for the ijkplayer wrapper's com.dou361.ijkplayer.utils.MediaUtils: takes or gives back the audio focus.
package com.dou361.ijkplayer.utils;

import android.content.Context;
import android.media.AudioManager;

public class MediaUtils {
	private static final AudioManager.OnAudioFocusChangeListener FOCUS_LISTENER = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
		}
	};

	/**
	 * bMute true takes the music stream's audio focus so other players fall silent, false gives it
	 * back. Returns whether the audio manager granted the request.
	 */
	public static boolean muteAudioFocus(Context context, boolean bMute) {
		if (context == null)
			return false;
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (am == null)
			return false;
		int result;
		if (bMute) {
			result = am.requestAudioFocus(FOCUS_LISTENER, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		} else {
			result = am.abandonAudioFocus(FOCUS_LISTENER);
		}
		return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}
}
