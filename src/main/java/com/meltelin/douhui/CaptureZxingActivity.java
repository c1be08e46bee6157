package com.meltelin.douhui;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Bar code and QR code scanner on the ZXing decoder: the camera preview is shown full screen, each
 * preview frame is decoded on a worker thread, and the first code read is returned as RESULT_OK
 * with "result". The title-bar switch returns result code 1 with "type" 2, which asks the caller
 * for the zbar scanner (CaptureActivity).
 */
public class CaptureZxingActivity extends BaseCaptureActivity {

	private HandlerThread decodeThread = null;
	private Handler decodeHandler = null;
	private MultiFormatReader reader = null;

	/**
	 * Runs on the decode thread: reads the Y plane of a preview frame behind the scan frame, as the
	 * frame comes and, failing that, turned by 90 degrees (a code held across the landscape sensor).
	 */
	final void decode(byte[] data, int width, int height) {
		// The screen is portrait, so the view's width maps onto the frame's height.
		Rect rect = getViewfinderView().getScanImageRect(height, width);
		// Frame x comes from the view's top and frame y from the view's right edge, clamped inside
		// the frame. Example: a 640 x 480 frame and scan rect left 100, top 150, right 380, bottom
		// 330 give left 150, top 100, w 180, h 280.
		int left = Math.max(0, Math.min(rect.top, width - 1));
		int top = Math.max(0, Math.min(height - rect.right, height - 1));
		int w = Math.min(rect.height(), width - left);
		int h = Math.min(rect.width(), height - top);
		String text = null;
		// An empty crop sends decode_failed, which still requests the next frame.
		if (w > 0 && h > 0) {
			LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
					w, h, false);
			Result result = decodeSource(source);
			if (result == null) {
				byte[] grey = source.getMatrix();
				// Pixel (x, y) moves to row x, column h - 1 - y of an h-wide image, turning the
				// crop 90 degrees clockwise.
				byte[] turned = new byte[w * h];
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						turned[x * h + (h - 1 - y)] = grey[y * w + x];
					}
				}
				// Width and height swap after the turn: h wide, w high.
				result = decodeSource(new PlanarYUVLuminanceSource(turned, h, w, 0, 0, h, w, false));
			}
			// Text that is only whitespace counts as a failed read.
			if (result != null && result.getText() != null && result.getText().trim().length() > 0)
				text = result.getText().trim();
		}
		// After onDestroy the handler is null and the result is dropped.
		Handler target = getHandler();
		if (target != null) {
			if (text != null)
				Message.obtain(target, R.id.decode_succeeded, text).sendToTarget();
			else
				Message.obtain(target, R.id.decode_failed).sendToTarget();
		}
	}

	private Result decodeSource(LuminanceSource source) {
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			// Reset after every attempt, whether it succeeded, failed or threw.
			reader.reset();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpCapture(R.layout.capture_zxing, "扫描二维码/条形码", new ZxingResultClickListener(this));

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
				BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
				BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
				BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
		// TRY_HARDER makes each frame slower to decode in exchange for more reads.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader = new MultiFormatReader();
		reader.setHints(hints);
	}

	@Override
	protected void startDecoder() {
		decodeThread = new HandlerThread("zxing-decode");
		decodeThread.start();
		// The handler runs on the worker's looper, so decode() runs off the UI thread.
		decodeHandler = new Handler(decodeThread.getLooper(), new ZxingDecodeCallback(this));
	}

	@Override
	protected void stopDecoder() {
		if (decodeThread != null) {
			// Pending frames are cleared before quitting, so none is decoded after stop.
			decodeHandler.removeCallbacksAndMessages(null);
			decodeThread.quit();
			try {
				decodeThread.join(500L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			decodeHandler = null;
			decodeThread = null;
		}
	}

	@Override
	protected Handler getDecodeHandler() {
		return decodeHandler;
	}

	@Override
	protected MediaPlayer.OnCompletionListener newReplayListener() {
		return new ZxingReplayListener(this);
	}
}
