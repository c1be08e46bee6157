/*
 * Streams the device camera and microphone to the live URL in the LiveBean that the launching
 * intent carries. onCreate validates that bean, joins its chat room and calls initViews, which
 * prepares the preview surface and the audio recorder and then posts handler messages. Message 100
 * starts the RTMP session, the video encoder and two worker threads; 102 ticks an on-screen clock
 * once a second; 103 asks the server to record the stream. The preview callback and both encode
 * tasks are built with this activity, and the frame queue is guarded by queueLock. stopLive tears
 * this down and is only safe after startLive has run.
 */
package com.meltelin.douhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alex.livertmppushsdk.FdkAacEncode;
import com.alex.livertmppushsdk.RtmpSessionManager;
import com.alex.livertmppushsdk.SWVideoEncoder;
import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.io.DataOutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LivePusherActivity extends LiveBaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * The encoder works on a 480x640 portrait frame, while the camera is asked for 640x480
     * landscape buffers and the preview surface is fixed to 640x480 to match them.
     */
    private final int videoWidth = 480;
    private final int videoHeight = 640;
    private final int videoFps = 20;
    private final int videoBitrate = 800000;
    private final int audioSampleRate = 22050;
    private final int audioChannels = 2;
    private final boolean hasAudio = false;
    private DataOutputStream outputStream = null;
    AudioRecord audioRecord = null;
    byte[] audioBuffer = null;
    FdkAacEncode aacEncoder = null;
    int aacHandle = 0;
    public SurfaceView previewSurface = null;
    Camera camera = null;
    boolean frontCamera = true;
    SWVideoEncoder videoEncoder = null;
    int degrees = 0;
    private int audioBufferSize = 0;

    private int elapsedSeconds = 0;
    PowerManager.WakeLock wakeLock;
    boolean running = false;
    int previewFormat = ImageFormat.NV21;

    /**
     * Each buffer holds one 640x480 YUV 4:2:0 frame: 307200 luma bytes plus half as many chroma
     * bytes, 460800 bytes in total.
     */
    private byte[] yuvBufferA = new byte[640 * 480 * 3 / 2];
    byte[] yuvBufferB = new byte[640 * 480 * 3 / 2];
    RtmpSessionManager rtmpSession = null;
    /**
     * Frames passed between threads; the accesses shown here hold queueLock, and stopLive empties
     * the queue under that lock.
     */
    Queue<byte[]> frameQueue = new LinkedList<byte[]>();
    Lock queueLock = new ReentrantLock();
    private Thread videoThread = null;
    private Handler handler = null;

    private boolean needRecord = false;
    LiveBean liveBean = null;
    private TextView timeView;
    private Thread audioThread = null;

    /**
     * Built once and registered again on every newly opened camera in configureCameraPreview, so a
     * camera flip keeps the same callback.
     */
    private Camera.PreviewCallback previewCallback = new PreviewFrameCallback(
            this);
    private Runnable videoRunnable= new VideoEncodeTask(this);
    private Runnable audioRunnable= new AudioEncodeTask(this);


    /**
     * Derives the display rotation for a camera from its sensor mounting angle and the screen
     * rotation, mirroring the result for a front camera (facing 1). Example: a front sensor at 270
     * with screen rotation 0 gives (360 - 270) % 360 = 90; a back sensor at 90 with rotation 90
     * gives (90 - 90 + 360) % 360 = 0.
     */
    int getCameraDisplayOrientation(int iRotation, int iCameraId) {
        int iResult;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(iCameraId, info);
        if (info.facing == 1) {
            iResult = (360 - ((info.orientation + iRotation) % 360)) % 360;
        } else {
            iResult = ((info.orientation - iRotation) + 360) % 360;
        }
        return iResult;
    }


    /**
     * 当前屏幕的旋转角度
     */
    final int getScreenRotationDegrees() {
        // Converts the display's rotation constant 0-3 into degrees; any other value leaves the
        // result at 0.
        int iRet = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case 0:
                // ** {@link Surface#ROTATION_0} **/
                iRet = 0;
                break;
            case 1:
                // ** {@link Surface#ROTATION_90} **/
                iRet = 90;
                break;
            case 2:
                // ** {@link Surface#ROTATION_180} **/
                iRet = 180;
                break;
            case 3:
                // ** {@link Surface#ROTATION_270} **/
                iRet = 270;
                break;

            default:
                break;
        }

        return iRet;
    }

    private void initViews() {
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Sizes the preview at a 3:4 ratio of the screen height and pushes it right with a left
        // margin. Example: a 1080x1920 screen gives cameraWidth 1440 and a margin of 1080 - 1440 =
        // -360, so the surface overhangs the left edge.
        int cameraWidth = (int) (height * 3.0 / 4.0);
        RelativeLayout  layout=(RelativeLayout)findViewById(R.id.video_view_view);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(width - cameraWidth, 0, 0, 0);
        
        timeView = (TextView) findViewById(R.id.title_text);
        this.bindOnlineView(R.id.anchor_online_text);

        previewSurface = (SurfaceView) findViewById(R.id.camera_preview_surface);
        // Width and height are passed as 640 by 480 so the surface buffer matches the preview size
        // set in configureCameraPreview.
        previewSurface.getHolder().setFixedSize(videoHeight, videoWidth);
        previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewSurface.getHolder().setKeepScreenOn(true);
        previewSurface.getHolder().addCallback(new PusherSurfaceCallback(this));
        previewSurface.setLayoutParams(params);
        
        TextView nickNameTextView=(TextView)findViewById(R.id.nickname_tv);
        TextView lastNameTextView=(TextView)findViewById(R.id.headview_tv);
        ContactHeadLayout headview=(ContactHeadLayout)findViewById(R.id.headview_layout);
        String name=loginUser.getRealName();
        // An empty or null real name shows "#" in both views; otherwise the avatar shows the last
        // character, and the colour is picked from that same character.
        if(TextUtils.isEmpty(name)){
        	nickNameTextView.setText("#");
    		lastNameTextView.setText("#");
    		headview.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
        }else{
    		String tempName=name.substring(name.length()-1,name.length());
    		nickNameTextView.setText(name);
    		lastNameTextView.setText(tempName);
    		headview.setBackgroupColor(CharacterParser.getColorIndexByLastChar(tempName));
    	}
        
        
        // The recorder and AAC encoder must exist before message 100 runs startLive, which calls
        // startRecording on them.
        initAudioRecord();
        this.findViewById(R.id.flip_camera_button).setOnClickListener(this);
        this.findViewById(R.id.close_live_button).setOnClickListener(this);
        // Message 100 starts streaming on the next loop pass, 102 starts the one-second clock, and
        // 103 fires after 500 ms only when the intent asked for recording.
        handler = new Handler(this);
        handler.sendEmptyMessage(100);
        handler.sendEmptyMessageDelayed(102, 1000);
        if (needRecord) {
            handler.sendEmptyMessageDelayed(103, 500);
        }
    }

    private void joinChatRoom(){
        // The chat room id is stored even when empty, but the join is only attempted for a
        // non-empty id.
        setChatRoomId(liveBean.getChatRoomId());
        if(!TextUtils.isEmpty(liveBean.getChatRoomId())){
            EMClient.getInstance().chatroomManager().joinChatRoom(liveBean.getChatRoomId(),new JoinRoomLogCallback(this));
        }
    }

    /**
     * 关闭视频采集
     */
    final void stopLive() {
        // Clears the running flag before interrupting the worker threads, then stops the recorder,
        // the encoder and the RTMP session. The queue is emptied last under the same lock. All of
        // these objects are created in initAudioRecord and startLive, so calling this before
        // startLive throws on a null field.
        running = false;
        audioThread.interrupt();
        videoThread.interrupt();
        audioRecord.stop();
        videoEncoder.stop();
        rtmpSession.Stop();
        queueLock.lock();
        frameQueue.clear();
        queueLock.unlock();
    }

    /**
     * 初始化录音配置
     */
    private void initAudioRecord() {
        int sampleRate = audioSampleRate;
        // The buffer size is the platform minimum for 22050 Hz, 16-bit stereo PCM; it is used both
        // for the recorder and for audioBuffer, so one read fills at most one recorder buffer.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioBufferSize = bufferSize;
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioBuffer = new byte[bufferSize];
        aacEncoder = new FdkAacEncode();
        // The encoder is opened for the same rate and 2 channels as the recorder; the returned
        // handle is kept in aacHandle.
        aacHandle = aacEncoder.FdkAacInit(sampleRate, 2);
    }


    /**
     * 开始视频采集
     */
    private void startLive() {
        // The RTMP session is started before the encoder and threads exist, and running is set to
        // true before either thread starts. Both threads run at maximum priority.
        rtmpSession = new RtmpSessionManager();
        rtmpSession.Start(liveBean.getLiveUrl());
        // previewFormat may have been changed from NV21 to YV12 by configureCameraPreview, so the
        // encoder is started with whichever format the camera was set to.
        int previewFormat = this.previewFormat;
        videoEncoder = new SWVideoEncoder(videoWidth, videoHeight, videoFps, videoBitrate);
        videoEncoder.start(previewFormat);
        running = true;
        videoThread = new Thread(videoRunnable);
        videoThread.setPriority(Thread.MAX_PRIORITY);
        videoThread.start();
        audioRecord.startRecording();
        audioThread = new Thread(audioRunnable);
        audioThread.setPriority(Thread.MAX_PRIORITY);
        audioThread.start();
    }
    
    DialogInterface.OnClickListener exitDialogListener = new StopLiveDialogListener(this);

	private void showExitDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(
				LivePusherActivity.this).create();
		alertDialog.setTitle("系统提示");
		alertDialog.setMessage("确定要退出吗");
		// Both buttons share exitDialogListener, which receives the pressed button's id to tell
		// them apart.
		alertDialog.setButton("确定", exitDialogListener);
		alertDialog.setButton2("取消", exitDialogListener);
		alertDialog.show();
	}

    @Override
    public boolean handleMessage(Message msg) {
        // Messages still queued while the activity finishes are dropped, which stops the clock
        // from rescheduling itself.
        if (isFinishing()) {
            return true;
        }
        if (msg.what == 102) {
            elapsedSeconds++;
            // Formats the elapsed seconds as hours, minutes and seconds; for example, 3725 seconds
            // shows 01:02:05.
            timeView.setText(String.format("%02d:%02d:%02d", elapsedSeconds / 3600,
                    elapsedSeconds / 60 % 60, elapsedSeconds % 60));
            handler.sendEmptyMessageDelayed(102, 1000);
        } else if (msg.what == 100) {
            startLive();
        } else if (msg.what == 103) {
            if (!TextUtils.isEmpty(liveBean.getGid())) {
                NetController.getInstance().startLiveVideoRecord(liveBean.getGid(), handler);
            }
        }
        // Returning false lets the Handler's own handleMessage see the message as well.
        return false;
    }

    public void configureCameraPreview() {
        Camera.Parameters userCameraParmas = camera.getParameters();
        Camera.Size previewSize = userCameraParmas.getPreviewSize();
        List<Camera.Size> supportedPreviewSizes = userCameraParmas.getSupportedPreviewSizes();
        List<Integer> supportedPreviewFormats = userCameraParmas.getSupportedPreviewFormats();
        // NV21 is chosen whenever the camera lists it, YV12 only when NV21 is absent, and if
        // neither is listed the current previewFormat is kept.
        Integer iSelectedImageFormat = 0;
        Integer iBestImageFormat = 0;
        Iterator<Integer> supportedPreviewFormatsIterator = supportedPreviewFormats.iterator();
        while (supportedPreviewFormatsIterator.hasNext()) {
            Integer previewFormat = supportedPreviewFormatsIterator.next();
            if (previewFormat == ImageFormat.YV12) {
                iBestImageFormat = ImageFormat.YV12;
            }
            if (previewFormat == ImageFormat.NV21) {
                iSelectedImageFormat = ImageFormat.NV21;
            }
        }
        if (iSelectedImageFormat != 0) {
            previewFormat = iSelectedImageFormat;
        } else if (iBestImageFormat != 0) {
            previewFormat = iBestImageFormat;
        }

        // The preview size is forced to 640x480 regardless of the supported sizes read above, so
        // the frames fit the fixed YUV buffers.
        userCameraParmas.setPreviewSize(640, 480);
        userCameraParmas.setPreviewFormat(previewFormat);
            userCameraParmas.setPreviewFrameRate(videoFps);
        Logger.log("LivePushActivity _iDegrees="+degrees);
        camera.setDisplayOrientation(degrees);
        userCameraParmas.setRotation(degrees);
        // The frame callback is installed before setParameters and startPreview so that it
        // receives the first frame.
        camera.setPreviewCallback(previewCallback);
        camera.setParameters(userCameraParmas);
        // If the surface cannot be attached, the method returns without starting the preview, and
        // the camera is left configured but idle.
        try {
            camera.setPreviewDisplay(previewSurface.getHolder());
        } catch (Exception e) {
            return;
        }
        camera.cancelAutoFocus();
        camera.startPreview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flip_camera_button:
                // With one camera there is nothing to switch to. Otherwise the old camera is fully
                // released before the other facing is opened, because a camera can only be held by
                // one client.
                if (Camera.getNumberOfCameras() == 1) {
                    ToastUtil.showShortToast(app,"没有找到前置摄像头 !");
                } else if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    // frontCamera still describes the old camera here, so true opens the back
                    // camera; it is flipped after the open.
                    if (frontCamera) {
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    } else {
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    }
                    frontCamera = !frontCamera;
                    configureCameraPreview();
                }
                break;
            case R.id.close_live_button:
                showExitDialog();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these flags come ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        needRecord = intent.getBooleanExtra("extra_need_record", false);
        liveBean = (LiveBean) intent.getSerializableExtra("extra_live_bean");
        // A missing bean, an id below 1 or an empty live URL ends the screen before any view,
        // camera or audio setup happens.
        if (liveBean == null || liveBean.getId() < 1 || TextUtils.isEmpty(liveBean.getLiveUrl())) {
            finish();
            return;
        }
        Logger.log("LivePusherActivity rtmpUrl :" + liveBean.getLiveUrl());
        Logger.log("LivePusherActivity bNeedVideoRecord :" + needRecord);
        setContentView(R.layout.activity_live_pusher);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock is only created here; onResume acquires it and onPause releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        joinChatRoom();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // stopLive is guarded by running, so a screen that finished before message 100 skips it.
        // Removing all handler messages stops the clock and any pending record request.
        if (running) {
            stopLive();
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event) {
        // Back shows the exit confirmation instead of the default handling, and the key is
        // reported as not consumed.
        if (iKeyCode == KeyEvent.KEYCODE_BACK) {
        	showExitDialog();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in onResume so the screen may dim while the activity is paused.
        if (null != wakeLock) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != wakeLock) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }
    }


}
