/*
 * Records a short MP4 clip from the device camera behind a full-screen preview, with buttons to
 * switch camera, delete or send the clip. When the surface is created, the camera is opened and
 * preview starts, and then a frame rate and video size are chosen. Starting a recording builds a
 * MediaRecorder from those values, and a Handler loop advances the progress bar every 100 ms.
 * Recording ends when progress reaches 100, when the recorder reports its duration limit, or on a
 * recorder error; every path goes through stopRecorder, which also releases the camera. The shared
 * outputPath is checked by the back, delete and send handling.
 */
package com.meltelin.douhui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class RecorderVideoActivity extends BaseActivity implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener
, Handler.Callback, SurfaceHolder.Callback, View.OnClickListener
{
	/**
	 * Acquired in onResume only while null, and released and nulled in onPause and onDestroy, so
	 * each resume takes a fresh lock that keeps the screen bright.
	 */
	private WakeLock wakeLock = null;
	
	/** 录制按钮 */
	ContactHeadLayout headLayout;
	/**
	 * Non-null only between prepareRecorder and releaseRecorder; startRecorder reuses a non-null
	 * recorder instead of preparing again.
	 */
	private MediaRecorder mediaRecorder = null;
	private Camera mCamera;
	
	ProgressBar progressBar = null;
	TextView durationText = null;
	private ImageView backView = null;
	private ImageView switchCameraView;
	private TextView sendView;
	private TextView deleteView;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	
	 /** 摄像头信息 **/
	 private Camera.Parameters cameraParameters = null;
	 /**
	  * Defaults kept when the camera reports no preview sizes; otherwise overwritten by
	  * initPreviewSize and passed to setVideoSize.
	  */
	 private int previewWidth = 640;
	 private int previewHeight = 480;
	 private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	 /**
	  * -1 means no rate was chosen, and prepareRecorder then leaves the recorder's own frame rate.
	  */
	 private int frameRate = -1; // 默认帧率
	
	/**
	 * Empty until the first prepare, then the path of the latest clip; back, delete and send test
	 * whether that file exists.
	 */
	String outputPath = "";
	
	/**
	 * Carries message code 2, whose arg1 is elapsed time in 100 ms steps, from 0 to 100.
	 */
	private Handler progressHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
	    
		setContentView(R.layout.activity_recordervideo);
		
		// Built with this activity as Callback, so queued messages reach handleMessage on the main
		// thread.
		progressHandler = new Handler(this);

		initViews();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		if(wakeLock == null)
		{
			PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecorderVideoActivity");
			wakeLock.acquire();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// The recorder is stopped and released while it still holds the unlocked camera;
		// stopRecorder also releases the camera, so releaseCamera then finds it null.
		stopRecorder();
		releaseCamera();
		
		if(wakeLock != null)
		{
			wakeLock.release();
			wakeLock = null;
		}
		
		if(progressHandler != null)
		{
			// Drops any pending code-2 message so the progress loop cannot touch views after
			// destroy.
			progressHandler.removeCallbacksAndMessages(null);
			progressHandler = null;
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		if(wakeLock != null)
		{
			wakeLock.release();
			wakeLock = null;
		}
	}
	
	 /**
     * 初始化摄像头信息
     * 
     * @return 是否打开成功
     */

	  private boolean openCamera()
	  {
	    // Any RuntimeException, for example from a camera already in use, gives false; if it is
	    // thrown after open, mCamera stays set.
	    boolean success = true;
	    try
	    {
	      if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK)
	      {
	        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
	      }
	      else
	      {
	        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
	      }
	      mCamera.getParameters(); // 获取摄像头参数
	      
	      mCamera.lock();// 锁定摄像头，使其他进程无法调用

	      // 在初始化时传入了SurfaceView，此时要传递SurfaceHolder给Camera
	      surfaceHolder = surfaceView.getHolder();
	      surfaceHolder.addCallback(this);
	      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//Surface类型
	      
	      // Rotates only the on-screen preview for the portrait layout; the rotation stored in the
	      // file is set separately with setOrientationHint.
	      mCamera.setDisplayOrientation(90);  
	    }
	    catch (RuntimeException e)
	    {
	      success = false;
	      Logger.log("RecordVideoActivity init camera fail :" + e.toString());
	    }
	    return success;
	  }

	  /** 选择录制帧率和预览尺寸 */
	  private void initPreviewSize()
	  {
		  // Runs after preview starts; with no camera there is nothing to size, so the screen
		  // closes.
		  if (mCamera == null)
		  {
			  finish();
			  return;
		  }
		  
		  // 设置录制帧率
		  List<Integer> rates = mCamera.getParameters().getSupportedPreviewFrameRates();
		  if(null != rates && rates.size() > 0)
		  {
			  // Sorted ascending, so index 0 is the lowest rate: [30, 24, 10] gives 10, while [30,
			  // 15] gives 15.
			  Collections.sort(rates);
			  boolean isSupport15 = false;
			  for(int i = 0; i < rates.size(); i++)
			  {
				  if(15 == rates.get(i))
				  {
					  isSupport15 = true;
				  }
			  }
			  if(isSupport15)
			  {
				  frameRate = 15;
			  }
			  else
			  {
				  frameRate = rates.get(0);
			  }
		  } 
		  
		  List<Size> tmpSupportSizes = mCamera.getParameters()
				  .getSupportedPreviewSizes();
		  // With no reported sizes, the 640x480 defaults stay.
		  if (tmpSupportSizes == null || tmpSupportSizes.size() <= 0)
		  {
			  return;
		  }
		  
		  Collections.sort(tmpSupportSizes, new CameraSizeComparator(this));
		  
		  Size tmpSize = null;
		  boolean isMatchSize = false;
		  // 首选640*480
		  for (int i = 0; i < tmpSupportSizes.size(); i++)
		  {
			  tmpSize = tmpSupportSizes.get(i);
			  if(null != tmpSize && tmpSize.width == 640 && tmpSize.height == 480)
			  {
				  previewWidth = tmpSize.width;
				  previewHeight = tmpSize.height;
				  isMatchSize = true;
				  break;
			  }
		  }
		  
		  // 否则取中间值
		  if(!isMatchSize)
		  {
			  // Falls back to the middle entry in the comparator's order: 7 sizes give index 3 and
			  // 1 size gives index 0.
			  int pos = tmpSupportSizes.size() / 2;
			  if(pos >= tmpSupportSizes.size())
			  {
				  pos = tmpSupportSizes.size() - 1;
			  }
			  
			  tmpSize = tmpSupportSizes.get(pos);
			  previewWidth = tmpSize.width;
			  previewHeight = tmpSize.height;
		  }
	  }
	

	  
	  @SuppressLint("NewApi")
		private boolean prepareRecorder()
		{

	      boolean isOK = false;
	      
	      // Leaves the screen when storage is missing or the camera cannot be opened; the steps
	      // below follow MediaRecorder's required order: sources, then output format, then
	      // encoders, size and rate, then output file, then prepare.
	      if(!FilePathHelper.isExternalStorageMounted())
			{
				ToastUtil.showShortToast(this, "未找到SD卡");
				onBackPressed();
				return false;
			}
			
			if(null == mCamera)
			{
				if(!openCamera())
				{
					ToastUtil.showShortToast(this, "打开摄像头失败");
					onBackPressed();
					return false;
				}
			}
			// stop preview before making changes
	        mCamera.stopPreview();
	        
	        mediaRecorder = new MediaRecorder();
	        // The camera must be unlocked before MediaRecorder can take it over through setCamera.
	        mCamera.unlock(); 
	        mediaRecorder.setCamera(mCamera);
	        
	        //set audio source  
	        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT); 
	        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
	    
	        // The file's rotation hint is 270 for the front camera and 90 for the back camera.
	        if(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
  			{
	        	  mediaRecorder.setOrientationHint(270);// 前置
  			}
  			else
  			{
  				mediaRecorder.setOrientationHint(90);// 后置
  			}
	        // 输出格式mp4
	        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	     
	        // 设置音频编码格式Encoder  
	        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
	        
	        // 设置视频编码Encoder 
	        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
	        
	        // 设置分辨率
	        mediaRecorder.setVideoSize(previewWidth, previewHeight);
	        
	        // 设置高质量
	        mediaRecorder.setVideoEncodingBitRate(1 * 1024 * 1024);  
	        
	        // 设置视频帧率
	        if(frameRate != -1)
	        	mediaRecorder.setVideoFrameRate(frameRate);  

	        // set the output file  
	        outputPath = FilePathHelper.getVideosDir() + System.currentTimeMillis() + ".mp4";
	        // The name comes from the current time in milliseconds, so each prepare writes a new
	        // file.
	        mediaRecorder.setOutputFile(outputPath);  
	        
	 
	        // 设置当前录制的最大时长  
	        int maxDuration = 30 * 1000; // ms
	        // When 30 000 ms is reached, the recorder stops itself and reports
	        // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfo.
	        mediaRecorder.setMaxDuration(maxDuration);  

	        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());   

	        // 准备  
	        try {  
	        	mediaRecorder.prepare();  
	        	isOK = true;
	        } catch (IllegalStateException e) {  
	            e.printStackTrace();  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }
	        // Releasing on failure nulls mediaRecorder, so the next start tries a full prepare
	        // again.
	        if(!isOK)
	        {
	        	releaseRecorder();
	        }
		
			return isOK;
		} 
		
		private void releaseRecorder()
		{
	
			if (mediaRecorder != null)
			{
		      mediaRecorder.release();
		      mediaRecorder = null;
		    }
		}
		
		/** 点击返回按钮 */
		public void back(View view)
		{
		    releaseRecorder();
		    releaseCamera();
			finish();
			overridePendingTransition(0, 0);
		}
		
		
		public boolean startRecorder()
		{

			// Short-circuit: an existing recorder is started without preparing again; otherwise
			// false is returned when prepare fails.
			if(null != mediaRecorder || prepareRecorder())
			{
				mediaRecorder.setOnInfoListener(this);
			    mediaRecorder.setOnErrorListener(this); 
			    
			    mediaRecorder.start();
			    
			    return true;
			}
			else
			{
				return false;
			}
		    
		}
		public void stopRecorder()
		{
			if(null != mediaRecorder)
			{
			      // Listeners are cleared first so that stopping does not call back into this
			      // activity during teardown.
			      mediaRecorder.setOnErrorListener(null);
			      mediaRecorder.setOnInfoListener(null);
			      try
			      {
			        // stop() throws a RuntimeException when no valid data was captured, for
			        // example when stopped right after start; the catches below log it and
			        // teardown goes on.
			        mediaRecorder.stop();
			      }
			      catch (IllegalStateException e)
			      {
			        Logger.logToFile("RecordVideoActivity stopRecording IllegalStateException:" + e.toString());
			      }
			      catch (Exception e)
			      {
			        Logger.logToFile("RecordVideoActivity stopRecording Exception:" + e.toString());
			      }
			}
	        // Runs even when no recorder existed; because the camera is released too, the next
	        // recording reopens it through prepareRecorder.
	        releaseRecorder();
		    if (mCamera != null)
		    {
			      mCamera.stopPreview();
			      releaseCamera();
		    }
		}

		protected void releaseCamera()
		{
			// Exceptions are swallowed so that lifecycle teardown continues.
			try
			{
			    if (mCamera != null)
				{ 
			    	mCamera.stopPreview();
				    mCamera.release();
				    mCamera = null;
			    }
		    }  	
			catch (Exception e)
			{
			}
		}

		@Override
		public void onBackPressed()
		{
			// An existing clip first needs confirmation through the dialog, whose listener
			// receives the file; with no clip the screen closes at once.
			boolean hasRecording = false;
			
			if(outputPath != null)
			{
				File file = new File(outputPath);
				if(file.exists())
				{
					hasRecording = true;
					
					new TwoButtonDialog(this, "已经拍摄了,确定退出?")
							.setSureListener(new RecorderDeleteSureListener(this, file)).show();
				}
			}
			
			if(!hasRecording)
			{
				back(null);
			}
		}

		@Override
		public boolean handleMessage(Message msg)
		{
			int curProgress = msg.arg1;
			boolean isFinish = false;
			switch(msg.what)
			{
			case 2: // 更新进度条
				if(curProgress < 100)
				{
					// Pre-increment: arg1 99 sets the bar to 100 and the text to 10", then
					// schedules arg1 100, which ends the loop, so the bar runs about 10 s in 100
					// steps.
					progressBar.setProgress(++curProgress);
					durationText.setText(String.valueOf(curProgress / 10) + "\"");
					progressHandler.sendMessageDelayed(progressHandler.obtainMessage(2, curProgress, 0), 100);
				}
				else
				{
					isFinish = true;
				}
				
				break;
			}
			if(isFinish)
			{
				resetRecordingUi();
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
		final void resetRecordingUi()
		{
			// The toast appears only while a recorder still exists, that is, when recording was
			// not already stopped another way.
			if(this.mediaRecorder != null)
			{
				ToastUtil.showShortToast(getApplicationContext(), "已停止录制视频");
			}
			
			progressHandler.removeMessages(2);
			stopRecorder();

		    switchCameraView.setVisibility(View.VISIBLE);
		    sendView.setVisibility(View.VISIBLE);
		    deleteView.setVisibility(View.VISIBLE);
		}
		
		final void startRecording()
		{
			// This colour marks recording; on failure it goes back to the idle colour set in
			// initViews.
			headLayout.setBackgroupColor(Color.parseColor("#C0423D"));

			if(!startRecorder())
			{
				headLayout.setBackgroupColor(Color.parseColor("#EC524C"));
			}
			else
			{
				durationText.setText("0\"");
				ToastUtil.showShortToast(getApplicationContext(), "已开始录制视频");
				switchCameraView.setVisibility(View.INVISIBLE);
				deleteView.setVisibility(View.INVISIBLE);
				sendView.setVisibility(View.INVISIBLE);
				
				// Starts the progress loop at step 0, 100 ms from now.
				progressHandler.sendMessageDelayed(progressHandler.obtainMessage(2, 0, 0), 100);
			}
		}

		@Override
		public void onInfo(MediaRecorder mr, int what, int extra)
		{

			Logger.log("RecordVideoActivity onInfo");
			if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
			{
				Logger.log("RecordVideoActivity onInfo max duration reached");
				
		        stopRecorder();

				switchCameraView.setVisibility(View.VISIBLE);
				headLayout.setVisibility(View.VISIBLE);
				
				if(progressHandler != null)
				{
					progressHandler.removeMessages(2);
				}
				
				if(outputPath != null)
				{
					// The dialog cannot be dismissed with back, so the user must choose; its
					// confirm listener receives this activity.
					new TwoButtonDialog(this, getString(R.string.check_audio_notice))
							.setSureListener(new RecorderSendSureListener(this))
							.setBackCancelable(false)
							.show();
				}
			}
		}
		
		@SuppressLint("NewApi")
		public void switchCamera()
		{
			// Needs an open camera and at least two cameras; the button is disabled during the
			// switch so a second tap cannot re-enter.
			if(mCamera == null || Camera.getNumberOfCameras() < 2)
			{
				return;
			}
			
			switchCameraView.setEnabled(false);

			// Release this camera
			if (mCamera != null)
			{
				mCamera.stopPreview();
				mCamera.release();
				mCamera = null;
			}

			// Swap the id of the camera to be used
			try
			{
			switch (cameraFacing)
			{
			case CameraInfo.CAMERA_FACING_BACK: // 当前是后置摄像头
				// Camera id 1 is opened when leaving the back camera and id 0 when leaving the
				// front one; the facing field flips to match.
				mCamera = Camera.open(1);
				cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
				break;
			case CameraInfo.CAMERA_FACING_FRONT: // 当前是前置摄像头
				mCamera = Camera.open(0);
				cameraFacing = CameraInfo.CAMERA_FACING_BACK;
				break;
			}
			}
			catch (RuntimeException e)
			{
				Logger.log("RecordVideoActivity switch camera fail :" + e.toString());
				mCamera = null;
				switchCameraView.setEnabled(true);
				return;
			}

			try
			{
				// The new camera is relocked and previewed on the existing surface; if the display
				// cannot be attached, it is released and left null.
				mCamera.lock();

				// 调整摄像头方向
				mCamera.setDisplayOrientation(90); 
				
				mCamera.setPreviewDisplay(surfaceView.getHolder());
				mCamera.startPreview();
			}
			catch (IOException exception)
			{
				mCamera.release();
				mCamera = null;
			}
			
			switchCameraView.setEnabled(true);
		}

		@Override
		public void onError(MediaRecorder mr, int what, int extra)
		{
			Logger.log("RecordVideoActivity recording onError");
			stopRecorder();
			
			ToastUtil.showShortToast(getApplicationContext(), "录制出错,已停止");
		}
		
		private void initViews()
		{
			switchCameraView = (ImageView) findViewById(R.id.reverse);
			switchCameraView.setOnClickListener(this);
			progressBar = (ProgressBar)findViewById(R.id.video_layout_pro);
			deleteView = (TextView) findViewById(R.id.previewdelete);
			sendView = (TextView) findViewById(R.id.previewsend);
			durationText = (TextView) findViewById(R.id.text);
			
			backView = (ImageView) findViewById(R.id.back);
			surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
			
			headLayout = (ContactHeadLayout) findViewById(R.id.headview_layout); 
			headLayout.setBackgroupColor(Color.parseColor("#EC524C"));
			// RecorderTouchListener receives this activity; the head layout's click reaches
			// onClick, which has no case for its id.
			headLayout.setOnTouchListener(new RecorderTouchListener(this));
			headLayout.setOnClickListener(this);
			
			sendView.setOnClickListener(this);
			deleteView.setOnClickListener(this);
			backView.setOnClickListener(this);

			// Registers for surface events so that surfaceCreated opens the camera once the
			// surface exists.
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
				case R.id.back:
		          onBackPressed();
		          break;
				case R.id.reverse:
					switchCamera();
					break;
				case R.id.previewdelete:
					// outputPath keeps the old path after deletion, so later existence checks see
					// no file; the views are reset whether or not a file was deleted.
					if(outputPath != null)
					{
						File file = new File(outputPath);
						if(file.exists() && file.delete())
						{
							ToastUtil.showShortToast(getApplicationContext(), "文件删除成功");
						}
					}
					
					deleteView.setVisibility(View.INVISIBLE);
					sendView.setVisibility(View.INVISIBLE);
					progressBar.setProgress(0);
					durationText.setText("");
					break;
				case R.id.previewsend:
					sendVideo(null);
					break;
			}
		}
		
		ProgressDialog progressDialog = null;
		MediaScannerConnection scannerConnection = null;

		/**
		 * An empty path is only logged; otherwise a non-cancelable progress dialog is shown and a
		 * reused MediaScannerConnection is connected, and its connection callbacks go to
		 * RecorderMediaScannerListener.
		 */
		public void sendVideo(View view)
		{
			if(TextUtils.isEmpty(outputPath))
			{
				Logger.logToFile("sendVideo recorder fail please try again!");
			}
			else
			{
				File file = new File(outputPath);
				if(!file.exists())
				{
					ToastUtil.showShortToast(getApplicationContext(), "文件不存在,无法发送");
				}
				else
				{
					if(null == scannerConnection)
					{
						scannerConnection = new MediaScannerConnection(this, new RecorderMediaScannerListener(this));
				    }
					if(progressDialog == null)
					{
						progressDialog = new ProgressDialog(this);
						progressDialog.setMessage("正在处理中...");
						progressDialog.setCancelable(false);
					}
					progressDialog.show();
					
					scannerConnection.connect();
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width,
				int height)
		{
			Logger.log("RecordVideoActivity surfaceChanged");
			// The newest holder is kept for prepareRecorder's setPreviewDisplay.
			this.surfaceHolder = surfaceholder;
		}

		@Override
		public void surfaceCreated(SurfaceHolder surfaceholder)
		{
			Logger.log("RecordVideoActivity surfaceCreated");
			// Short-circuit: the camera is opened only if none is held, and a failed open leaves
			// the screen.
			if(null == mCamera && !openCamera())
			{
				ToastUtil.showShortToast(this, "打开摄像头失败");
				onBackPressed();
			}
			else
			{
				try
				{
					mCamera.setPreviewDisplay(surfaceHolder);
					mCamera.startPreview(); 
				
					// Called after preview starts, so the sizes and frame rates come from the live
					// camera.
					initPreviewSize();
				}
				catch (Exception e)
				{
					Logger.logToFile("surfaceCreated start preview fail " + e.toString());
					ToastUtil.showShortToast(this, "打开摄像头失败");
					onBackPressed();
				}
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surfaceholder)
		{
			Logger.log("RecordVideoActivity surfaceDestroyed ");
			// The camera is released whenever the surface goes away; surfaceCreated reopens it
			// when the surface returns.
			releaseCamera();
		}
}
