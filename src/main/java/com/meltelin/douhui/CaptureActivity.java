package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zbar.decode.DecodeThread;

/**
 * Bar code scanner on the zbar decoder: the camera preview is shown full screen, each preview frame
 * goes to the decode thread, and the first code read is returned as RESULT_OK with "result". The
 * title-bar switch returns result code 1 with "type" 1, which asks the caller for the ZXing scanner.
 */
public class CaptureActivity extends BaseCaptureActivity {

	private DecodeThread decodeThread = null;
	private CaptureFinishReceiver finishReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpCapture(R.layout.capture, "扫描条形码", new CaptureTypeClickListener(this));

		// The scanner gives the camera back and closes when the screen goes off.
		finishReceiver = new CaptureFinishReceiver(this);
		// Registered in onCreate and unregistered in onDestroy; the pair must stay matched.
		registerReceiver(finishReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	protected void onDestroy() {
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void startDecoder() {
		decodeThread = new DecodeThread(this);
		decodeThread.start();
	}

	@Override
	protected void stopDecoder() {
		if (decodeThread != null) {
			// Asks the decode thread's loop to quit; the join waits at most 500 ms so onPause does
			// not stall the UI thread.
			Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
			try {
				decodeThread.join(500L);
			} catch (InterruptedException e) {
				// Restore the interrupt flag for the caller.
				Thread.currentThread().interrupt();
			}
			decodeThread = null;
		}
	}

	@Override
	protected Handler getDecodeHandler() {
		// Null before startDecoder and after stopDecoder; onPreviewFrame drops frames then.
		return decodeThread == null ? null : decodeThread.getHandler();
	}

	@Override
	protected MediaPlayer.OnCompletionListener newReplayListener() {
		return new CaptureReplayListener(this);
	}
}
