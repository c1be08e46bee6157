/*
 * Press-to-record voice panel. A touch-down starts a VoiceRecorder and shows the panel, and
 * sliding above the pressed view switches to a cancel hint. Lifting the finger either discards the
 * clip or stops it and passes its path and seconds to a VoiceRecordListener. While recording, a
 * VoiceLevelHandler turns the poller's messages into the level image and time text, and a
 * screen-dim wake lock is held. release tears down the handler, recorder and wake lock.
 */
package com.meltelin.douhui.record;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelin.douhui.R;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;

public class VoiceRecorderView extends RelativeLayout {
	protected Context context;
	/**
	 * Fourteen level images, indexed by the poller's level value of 0 to 13.
	 */
	protected Drawable[] levelDrawables;

	protected Handler handler = null;

	protected ImageView levelImage;
	protected VoiceRecorder voiceRecorder;
	protected TextView tipText;
	protected PowerManager.WakeLock wakeLock;
	private TextView timeText;

	public VoiceRecorderView(Context context, AttributeSet attrs, int theme) {
		super(context, attrs, theme);
		init(context);
	}

	/**
	 * Splits seconds into minutes and zero-padded seconds for the record_time string, so 75 gives
	 * 1 and "15".
	 */
	void showDuration(int seconds) {
		timeText.setText(context.getString(R.string.record_time, seconds / 60,
				String.format("%02d", seconds % 60)));
	}

	public VoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VoiceRecorderView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {

		// Created before the VoiceRecorder, because the recorder takes the handler at construction
		// and hands it to its poller.
		handler = new VoiceLevelHandler(this);

		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.voice_recorder_dialog,
				this);
		levelImage = (ImageView) findViewById(R.id.voice_recorder_dialog_level);
		tipText = (TextView) findViewById(R.id.voice_recorder_dialog_text);
		timeText = (TextView) findViewById(R.id.voice_recorder_dialog_time);
		this.voiceRecorder = new VoiceRecorder(this.handler);

		levelDrawables = new Drawable[] {
				getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14) };

		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// Held from startRecord until a stop, cancel or release, so the screen stays on while
		// recording.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
	}

	public void release() {

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		if (voiceRecorder != null) {
			voiceRecorder.stopAndGetDuration();
			voiceRecorder = null;
		}

		if (wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}

		levelDrawables = null;
	}

	/**
	 * A negative y marks the finger as slid above the top edge, which is the cancel gesture.
	 * Returns true for move, down and up events.
	 */
	public boolean handleTouch(View self, MotionEvent event, VoiceRecordListener listener) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (event.getY() < 0) {
				showCancelTip();
			} else {
				showRecordTip();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			try {

				self.setPressed(true);
				startRecord();
			} catch (Exception e) {

				Logger
						.log("VoiceRecordView action down exception :"
								+ e.toString());

				self.setPressed(false);
				this.setVisibility(View.INVISIBLE);
			}
			return true;
		case MotionEvent.ACTION_UP:
			self.setPressed(false);
			if (event.getY() < 0) {
				cancelRecord();
			} else {
				int time = 0;
				try {
					time = stopRecord();
					// A clip of at least one whole second goes to the listener, together with the
					// path still held by the recorder.
					if (time > 0) {
						if (listener != null)
							listener.onRecordFinished(getRecordPath(), time);
						break;
					} else if (time == 401) {
						Toast.makeText(context, R.string.rec_permission_denied,
								Toast.LENGTH_SHORT).show();
						break;
					}
					// Reached when stopRecord returns 0, which covers clips under one second as
					// well as failed or empty recordings.
					Toast.makeText(context, R.string.rec_time_too_short,
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					
					e.printStackTrace();
					Toast.makeText(context, R.string.rec_time_too_long,
							Toast.LENGTH_SHORT).show();
				}
				
			}
			return true;
		default:
			// Any other action, such as ACTION_CANCEL, discards a running clip and leaves the
			// event unconsumed.
			cancelRecord();
			return false;
		}
		return true;
	}

	public void startRecord() {

		// Without external storage nothing starts, so the wake lock stays unheld and the panel is
		// unchanged.
		if(!FilePathHelper.isExternalStorageMounted()){
			
			Toast.makeText(this.context, R.string.card_not_found, Toast.LENGTH_SHORT).show();
			return;
		}
		timeText.setText("0:00");
		try {
			this.wakeLock.acquire();
			this.setVisibility(View.VISIBLE);
			tipText.setText(context.getResources().getString(
					R.string.rec_cancel_tip));
			tipText.setBackgroundColor(0);
			voiceRecorder.startRecording();
		} catch (Exception e) {
			Logger.log("VoiceRecord startRecord exception :" + e.toString());

			// Undoes the wake lock and any partly started recording, so a failed start leaves
			// nothing running.
			if (wakeLock.isHeld())
				wakeLock.release();
			if (voiceRecorder != null)
				voiceRecorder.discard();
			this.setVisibility(View.INVISIBLE);
			Toast.makeText(context, R.string.rec_cannt_startup,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void showCancelTip() {

		tipText.setText(context.getString(R.string.voice_cancel_tips));
	}

	public void showRecordTip() {

		tipText.setText(context.getString(R.string.rec_cancel_tip));
	}

	/**
	 * discard() deletes the output file, so a cancelled clip is discarded. Errors are ignored.
	 */
	public void cancelRecord() {
		// Released before the recording check, so a cancel frees the lock even when nothing is
		// recording.
		if (wakeLock.isHeld())
			wakeLock.release();

		try {
			// Only a running recording is discarded and hides the panel; otherwise nothing
			// changes.
			if (voiceRecorder.isRecording()) {
				this.voiceRecorder.discard();
				this.setVisibility(View.INVISIBLE);
			}
		} catch (Exception ex) {
		}
	}

	public int stopRecord() {

		// Hides the panel and frees the lock before stopping, so both happen even when stopping
		// finds no usable clip.
		this.setVisibility(View.INVISIBLE);
		if (wakeLock.isHeld())
			wakeLock.release();
		return voiceRecorder.stopAndGetDuration();
	}

	/**
	 * outputPath survives stopAndGetDuration, so this returns the just-finished clip's path; it is
	 * null before any recording.
	 */
	public String getRecordPath() {
		return this.voiceRecorder.getPath();
	}
}
