package com.meltelin.douhui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zbar.decode.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Bar code and QR code scanner on the ZXing decoder: the camera preview is shown full screen, each
 * preview frame is decoded on a worker thread, and the first code read is returned as RESULT_OK
 * with "result". The title-bar switch returns result code 1 with "type" 2, which asks the caller
 * for the zbar scanner (CaptureActivity).
 */
public class CaptureZxingActivity extends BaseActivity implements SurfaceHolder.Callback,
		Handler.Callback, View.OnClickListener, Camera.PreviewCallback, Camera.AutoFocusCallback {

	private static final long AUTO_FOCUS_INTERVAL = 1500L;

	private Handler handler = null;
	private ViewfinderView viewfinderView = null;
	private SurfaceView previewView = null;
	private ImageView flashButton = null;

	private Camera camera = null;
	private Camera.Size previewSize = null;
	private HandlerThread decodeThread = null;
	private Handler decodeHandler = null;
	private MultiFormatReader reader = null;
	private boolean hasSurface = false;
	private boolean previewing = false;
	private boolean torchOn = false;

	private MediaPlayer beepPlayer = null;

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * The UI-thread handler that receives R.id.decode_succeeded / R.id.decode_failed from the
	 * decode thread.
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Runs on the decode thread: reads the Y plane of a preview frame behind the scan frame, as the
	 * frame comes and, failing that, turned by 90 degrees (a code held across the landscape sensor).
	 */
	final void decode(byte[] data, int width, int height) {
		// The screen is portrait, so the view's width maps onto the frame's height.
		Rect rect = viewfinderView.getScanImageRect(height, width);
		int left = Math.max(0, Math.min(rect.top, width - 1));
		int top = Math.max(0, Math.min(height - rect.right, height - 1));
		int w = Math.min(rect.height(), width - left);
		int h = Math.min(rect.width(), height - top);
		String text = null;
		if (w > 0 && h > 0) {
			LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
					w, h, false);
			Result result = decodeSource(source);
			if (result == null) {
				byte[] grey = source.getMatrix();
				byte[] turned = new byte[w * h];
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						turned[x * h + (h - 1 - y)] = grey[y * w + x];
					}
				}
				result = decodeSource(new PlanarYUVLuminanceSource(turned, h, w, 0, 0, h, w, false));
			}
			if (result != null && result.getText() != null && result.getText().trim().length() > 0)
				text = result.getText().trim();
		}
		Handler target = handler;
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
			reader.reset();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.capture_zxing);

		setTitleText("扫描二维码/条形码");
		setBackClickListener(this);
		setRightTextAndClick("切换", new ZxingResultClickListener(this));

		previewView = (SurfaceView) findViewById(R.id.preview_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		flashButton = (ImageView) findViewById(R.id.iv_flashlight);
		if (flashButton != null)
			flashButton.setOnClickListener(this);

		handler = new Handler(this);

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
				BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
				BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
				BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader = new MultiFormatReader();
		reader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = previewView.getHolder();
		if (hasSurface) {
			startScan(holder);
		} else {
			holder.addCallback(this);
		}
		initBeep();
	}

	@Override
	protected void onPause() {
		stopScan();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	/**
	 * Opens the camera on the surface, starts the decode thread and asks for the first frame. A
	 * device without a usable camera gets a toast and the screen closes.
	 */
	private void startScan(SurfaceHolder holder) {
		if (camera != null)
			return;
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			Logger.log("CaptureZxingActivity open camera exception :" + e.toString());
			camera = null;
		}
		if (camera == null) {
			ToastUtil.showShortToast(this, "无法打开相机,请检查相机权限");
			finish();
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Logger.log("CaptureZxingActivity setPreviewDisplay exception :" + e.toString());
		}
		Camera.Parameters parameters = camera.getParameters();
		previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
		if (previewSize != null) {
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			camera.setParameters(parameters);
		}
		previewSize = camera.getParameters().getPreviewSize();
		// The screen is portrait while the sensor delivers landscape frames.
		camera.setDisplayOrientation(90);
		camera.startPreview();
		previewing = true;

		decodeThread = new HandlerThread("zxing-decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper(), new ZxingDecodeCallback(this));
		requestPreviewFrame();
		requestAutoFocus();
	}

	private void stopScan() {
		previewing = false;
		if (handler != null) {
			handler.removeMessages(R.id.auto_focus);
			handler.removeMessages(R.id.decode_succeeded);
			handler.removeMessages(R.id.decode_failed);
		}
		if (decodeThread != null) {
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
		if (camera != null) {
			camera.setPreviewCallback(null);
			if (torchOn)
				setTorch(false);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** The supported size closest to 640 x 480, which is plenty for a bar code. */
	private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
		if (sizes == null || sizes.isEmpty())
			return null;
		Camera.Size best = null;
		int bestDiff = Integer.MAX_VALUE;
		for (Camera.Size size : sizes) {
			int diff = Math.abs(size.width - 640) + Math.abs(size.height - 480);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		return best;
	}

	private void requestPreviewFrame() {
		if (camera != null && previewing)
			camera.setOneShotPreviewCallback(this);
	}

	private void requestAutoFocus() {
		if (camera != null && previewing) {
			try {
				camera.autoFocus(this);
			} catch (RuntimeException e) {
				Logger.log("CaptureZxingActivity autoFocus exception :" + e.toString());
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (decodeHandler != null && previewSize != null && data != null) {
			Message.obtain(decodeHandler, R.id.decode, previewSize.width,
					previewSize.height, data).sendToTarget();
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera cam) {
		if (handler != null && previewing)
			handler.sendEmptyMessageDelayed(R.id.auto_focus, AUTO_FOCUS_INTERVAL);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == R.id.decode_succeeded) {
			handleDecode((String) msg.obj);
		} else if (msg.what == R.id.decode_failed) {
			requestPreviewFrame();
		} else if (msg.what == R.id.auto_focus) {
			requestAutoFocus();
		}
		return true;
	}

	/** Returns the code read to the caller. */
	void handleDecode(String result) {
		previewing = false;
		playBeep();
		Intent data = new Intent();
		data.putExtra("result", result);
		setResult(RESULT_OK, data);
		finish();
	}

	private void initBeep() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (beepPlayer == null && audioManager != null
				&& audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// create returns null when the sound cannot be prepared; the scan then stays silent.
			beepPlayer = MediaPlayer.create(this, R.raw.beep);
			if (beepPlayer != null) {
				beepPlayer.setOnCompletionListener(new ZxingReplayListener(this));
				beepPlayer.setVolume(0.1f, 0.1f);
			}
		}
	}

	private void playBeep() {
		if (beepPlayer != null)
			beepPlayer.start();
	}

	private void setTorch(boolean on) {
		if (camera == null)
			return;
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
			torchOn = on;
		} else if (on) {
			ToastUtil.showShortToast(this, "该设备不支持闪光灯");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.iv_flashlight:
			setTorch(!torchOn);
			if (flashButton != null)
				flashButton.setSelected(torchOn);
			break;
		default:
			break;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			startScan(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
