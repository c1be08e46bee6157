package com.meltelin.douhui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.zbar.decode.ViewfinderView;

import java.io.IOException;
import java.util.List;

/**
 * Camera side shared by the zbar and ZXing scanners: full-screen preview, one-shot preview frames
 * handed to the subclass's decoder, auto focus, beep, torch and the result. The decoder posts
 * R.id.decode_succeeded (obj: the text) or R.id.decode_failed to getHandler().
 */
public abstract class BaseCaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
		Handler.Callback, View.OnClickListener, Camera.PreviewCallback, Camera.AutoFocusCallback {

	/**
	 * A new auto focus starts 1.5 s after each one completes, for as long as the preview runs.
	 */
	private static final long AUTO_FOCUS_INTERVAL = 1500L;

	private Handler handler = null;
	private ViewfinderView viewfinderView = null;
	private SurfaceView previewView = null;
	private ImageView flashButton = null;

	private Camera camera = null;
	private Camera.Size previewSize = null;
	private boolean hasSurface = false;
	private boolean previewing = false;
	private boolean torchOn = false;

	private MediaPlayer beepPlayer = null;

	/** Starts the decoder once the preview runs. */
	protected abstract void startDecoder();

	/** Stops the decoder, if started, and waits briefly for its thread. */
	protected abstract void stopDecoder();

	/** The decoder's handler for R.id.decode frames, or null while it is not running. */
	protected abstract Handler getDecodeHandler();

	protected abstract MediaPlayer.OnCompletionListener newReplayListener();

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

	/** Called by onCreate after super.onCreate: sets the layout, title bar and views. */
	protected void setUpCapture(int layoutId, String title, View.OnClickListener switchListener) {
		// Must come before setContentView; the platform rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(layoutId);

		setTitleText(title);
		setBackClickListener(this);
		setRightTextAndClick("切换", switchListener);

		previewView = (SurfaceView) findViewById(R.id.preview_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		flashButton = (ImageView) findViewById(R.id.iv_flashlight);
		if (flashButton != null)
			flashButton.setOnClickListener(this);

		// The handler exists only after this call, and onResume reads previewView, so subclasses
		// call this from onCreate.
		handler = new Handler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = previewView.getHolder();
		// A surface that survived the pause gets no new surfaceCreated, so scanning starts here;
		// otherwise it waits for the callback.
		if (hasSurface) {
			startScan(holder);
		} else {
			holder.addCallback(this);
		}
		initBeep();
	}

	@Override
	protected void onPause() {
		// The camera is released on every pause so other apps can open it; onResume opens it
		// again.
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
			// Drops queued results and focus ticks; decode() then finds getHandler() null and
			// posts nothing.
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
		// onResume and surfaceCreated can both reach here; the guard keeps the camera from being
		// opened twice.
		if (camera != null)
			return;
		String tag = getClass().getSimpleName();
		try {
			// Camera.open returns null on a device without a back-facing camera and throws when
			// the camera is busy or access is denied.
			camera = Camera.open();
		} catch (RuntimeException e) {
			Logger.log(tag + " open camera exception :" + e.toString());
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
			Logger.log(tag + " setPreviewDisplay exception :" + e.toString());
		}
		Camera.Parameters parameters = camera.getParameters();
		previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
		if (previewSize != null) {
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			camera.setParameters(parameters);
		}
		// Read back the size actually in force, since frame width and height sent to the decoder
		// must match the buffer.
		previewSize = camera.getParameters().getPreviewSize();
		// The screen is portrait while the sensor delivers landscape frames.
		camera.setDisplayOrientation(90);
		camera.startPreview();
		previewing = true;

		// The decoder starts before the first frame is requested, so onPreviewFrame finds a decode
		// handler.
		startDecoder();
		requestPreviewFrame();
		requestAutoFocus();
	}

	private void stopScan() {
		// Cleared first so a focus completion or decode failure arriving during teardown requests
		// nothing more.
		previewing = false;
		if (handler != null) {
			handler.removeMessages(R.id.auto_focus);
			handler.removeMessages(R.id.decode_succeeded);
			handler.removeMessages(R.id.decode_failed);
		}
		stopDecoder();
		if (camera != null) {
			camera.setPreviewCallback(null);
			// The torch is switched off while the camera is still held; after release it can no
			// longer be changed.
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
			// Distance in pixels from 640 x 480: 800 x 600 scores 160 + 120 = 280, 1280 x 720
			// scores 640 + 240 = 880. On a tie the first listed size wins.
			int diff = Math.abs(size.width - 640) + Math.abs(size.height - 480);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		return best;
	}

	private void requestPreviewFrame() {
		// One-shot callback: the next frame is requested only after decode_failed, so at most one
		// frame is in the decoder at a time.
		if (camera != null && previewing)
			camera.setOneShotPreviewCallback(this);
	}

	private void requestAutoFocus() {
		if (camera != null && previewing) {
			try {
				camera.autoFocus(this);
			} catch (RuntimeException e) {
				Logger.log(getClass().getSimpleName() + " autoFocus exception :" + e.toString());
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// With no preview size the frame's dimensions are unknown, so it is skipped.
		if (previewSize == null || data == null)
			return;
		Handler decoder = getDecodeHandler();
		if (decoder != null) {
			// arg1 is the frame width, arg2 its height, obj the YUV buffer.
			Message.obtain(decoder, R.id.decode, previewSize.width,
					previewSize.height, data).sendToTarget();
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera cam) {
		// Rescheduled only while previewing, so the focus loop ends after stopScan or a result.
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
		// Every message counts as handled, including unknown ones.
		return true;
	}

	/** Returns the code read to the caller. */
	void handleDecode(String result) {
		// Stops further frame and focus requests before the screen closes.
		previewing = false;
		playBeep();
		Intent data = new Intent();
		data.putExtra("result", result);
		setResult(RESULT_OK, data);
		finish();
	}

	private void initBeep() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// In silent or vibrate mode no player is created and the scan stays silent.
		if (beepPlayer == null && audioManager != null
				&& audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			// The volume keys then adjust the music stream while this screen is in front.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// create returns null when the sound cannot be prepared; the scan then stays silent.
			beepPlayer = MediaPlayer.create(this, R.raw.beep);
			if (beepPlayer != null) {
				beepPlayer.setOnCompletionListener(newReplayListener());
				// One tenth of full volume on both channels.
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
		// torchOn changes only when the device supports the requested flash mode.
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
			torchOn = on;
		} else if (on) {
			// Only turning the torch on reports missing support; turning it off is silently
			// skipped.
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
		// The next onResume then waits for surfaceCreated instead of starting the scan.
		hasSurface = false;
	}
}
