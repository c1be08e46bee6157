/*
 * Custom layout that inflates a camera preview surface and a progress bar, set up from XML
 * attributes for video size, maximum duration and whether the camera opens automatically. A
 * surface callback opens the camera when the surface appears and releases it when the surface goes
 * away. The open camera previews onto the surface and is then unlocked. Recorder errors reset the
 * recorder.
 */
package com.meltelin.douhui.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meltelin.douhui.R;

import java.io.File;
import java.io.IOException;

/**
 * 视频拍摄控件
 */
public class VideoRecorderView extends LinearLayout implements
		MediaRecorder.OnErrorListener {

	private Camera camera;
	private SurfaceView surfaceView;
	private int videoWidth;
	private int videoHeight;
	private int maxDuration;
	private ProgressBar progressBar;
	private SurfaceHolder surfaceHolder;
	private File outputFile = null;
	/**
	 * Read by VideoSurfaceCallback to decide whether surface creation opens the camera; it
	 * defaults to true.
	 */
	boolean autoStart ;

	public VideoRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.videoRecorderViewAttrs, defStyle, 0);
		
		videoWidth = styledAttributes.getInteger(
				R.styleable.VideoRecorderView_video_width, 320);
		videoHeight = styledAttributes.getInteger(
				R.styleable.VideoRecorderView_video_height, 240);
		this.autoStart = styledAttributes.getBoolean(R.styleable.VideoRecorderView_is_open_camera, true);
		
		// 控制条的最大长度即录像的最大时长
		maxDuration = styledAttributes.getInteger(
				R.styleable.VideoRecorderView_record_max_time, 10);

	
		
		LayoutInflater.from(context).inflate(R.layout.video_recorder, this);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		progressBar = (ProgressBar) findViewById(R.id.video_progress);
		progressBar.setMax(maxDuration);

		surfaceHolder = surfaceView.getHolder();
		this.surfaceHolder
				.addCallback(new VideoSurfaceCallback(this));
		this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// Recycled only after every attribute has been read, because the array can't be used
		// afterwards.
		styledAttributes.recycle();
	}

	public VideoRecorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	final void startCamera() throws IOException {

		// Any camera already held is released first, so repeated calls don't leave one open.
		if (camera != null) {
			stopCamera();
		}
		try {
			camera = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
			stopCamera();
		}
		// If opening threw, camera is still null and preview setup is skipped.
		if (camera != null) {
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(this.surfaceHolder);
			camera.startPreview();
			// Unlocking after the preview starts lets a MediaRecorder take over the camera for
			// recording.
			camera.unlock();
		}
	}

	final void stopCamera() {

		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			// Relocks the camera, reversing the unlock in startCamera, before releasing it.
			camera.lock();
			camera.release();
			camera = null;

		}
	}

	@Override
	public void onError(MediaRecorder mediaRecorder, int i, int i1) {
		if (mediaRecorder != null) {
			try {
				mediaRecorder.reset();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
