/*
 * Wraps a MyVideoView with a bottom controller (play/pause button, seek bar, elapsed and total
 * time), a centre play icon, a loading spinner and an orientation toggle. Children are inflated
 * and wired in initView from onFinishInflate; start(path) loads a URI, and onPrepared sizes the
 * video, fills in the duration and begins playback. A Handler tick each second copies the player
 * position into the seek bar, and its progress callback rewrites the time text. Horizontal swipes
 * change the music volume, taps slide the controller out or in, and losing window focus pauses
 * through setEnterBack.
 */
package com.meltelin.douhui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.util.Logger;

/**
 * @ClassName: CommonVideoView
 * @Description: 视频自定义控件，包含VideoView，底部快进条，暂停按钮和计时，顶部进度条，屏幕切换按钮等
 * 
 */
public class CommonVideoView extends FrameLayout implements Animator.AnimatorListener,
									MediaPlayer.OnCompletionListener,
									MediaPlayer.OnErrorListener,
									MediaPlayer.OnPreparedListener,
									View.OnClickListener,
									View.OnTouchListener,
									SeekBar.OnSeekBarChangeListener {
	//定时更新视频快进条，时间ms
	private final int UPDATE_VIDEO_SEEKBAR = 1000;
	
	private Context context;		//上下文
	/**
	 * Incremented once per handler tick, and only while the player reports playing, so it counts
	 * observed playing seconds rather than reading the media position.
	 */
	private int playDuration;		//视频当前播放的时间，秒
	/**
	 * Set in onPrepared from getDuration and also used as the seek bar maximum, so seek bar
	 * progress is in milliseconds.
	 */
	private int totalDuration;		//视频总时间，毫秒
	/**
	 * The 240 default is replaced in initView by the video_normal_height dimension before any
	 * layout method uses it.
	 */
	private int defaultHeight=240;	//标准模式下的屏幕高度，包含底部控制控件高度
	
	private FrameLayout viewBox;//视频区域+底部控制区域
	private MyVideoView videoView;//自定义视频播放控件
	private TextView videoCurTimeText;	//当前播放时间
	private TextView videoTotalTimeText;//总共播放时间
	private SeekBar videoSeekBar;		//视频快进条
	private LinearLayout videoPauseBtn;	//底部控制暂停/播放按钮，更新按钮文字
	private LinearLayout screenSwitchBtn;	//切换全屏按钮，更新按钮文字
	private LinearLayout videoControllerLayout;//底部控制整体
	private ImageView videoPauseImg;	//更新底部暂停和播放图标
	private ImageView videoPlayImg;		//view中间的播放按钮图标
	private ProgressBar progressBar;	//进度条，视频加载时显示
	
	private boolean videoControllerShow = true;	//底部快进条显示状态
	/**
	 * Guards onClick so a second tap during the 200 ms slide is ignored; onAnimationEnd clears it
	 * and flips videoControllerShow.
	 */
	private boolean animation = false;	//因为底部快进条显示和隐藏有动画，动画播放过程中此标志位true
	
	/**
	 * Read once in the constructor and written back by resetToCurrentVolume; swipes do not update
	 * it.
	 */
	private int currentVolume=5;		//手机原来的音量
	private AudioManager audioManager;	//设置音量调节
	/**
	 * Holds the last raw X coordinate of the current gesture; each volume step moves this
	 * reference to the new position.
	 */
	private float touchLastY;			//记录手指触摸的位置
	private boolean volumeSwiped = false;	//本次触摸是否滑动调节了音量
	private int maxVolume=10;			//最大音量
	
	/**
	 * Stay 0 until onPrepared; both sizing methods treat 0 as unknown and fall back to a plain
	 * requestLayout.
	 */
	private int videoWidth = 0;		//视频的宽和高
	private int videoHeight = 0;
	
	/**
	 * Stays 0 when the platform dimension is not found, so full-screen height is then the whole
	 * display height.
	 */
	private int statusBarHeight = 0;	//顶部状态栏高度
	private DisplayMetrics dm;			//获取屏幕分辨率
	
	//定时器，1s一次，计时
	Handler videoHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// UPDATE_VIDEO_SEEKBAR serves as the message code. Each handled tick re-posts itself
			// 1000 ms later, so one pending message keeps the loop alive until start, onPrepared
			// or release removes it.
			case UPDATE_VIDEO_SEEKBAR:
				updateVideoSeekBar();
				if (videoHandler != null) {
					videoHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_SEEKBAR,1000);//每隔1s更新快进条一次
				}
				break;
			}
		}
	};
	
	//minute[0]分钟数，minute[1]秒钟数
	private int[] getMinuteAndSecond(int duration) {
		// Truncates to whole seconds and then splits them, e.g. 125400 ms becomes 125 s, then {2,
		// 5}, shown as "02:05".
		duration=duration/1000;
		int[] minute = new int[2];
		minute[0] = duration / 60;
		minute[1] = duration % 60;
		return minute;
	}
	
	public CommonVideoView(Context context) {
		this(context, null);
	}

	public CommonVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	
	/**
	 * Only reads the audio limits and display metrics; the child views are created later in
	 * initView, so they are null until inflation finishes.
	 */
	public CommonVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		//获取音量设置
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		maxVolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量
		currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量
		
		dm = context.getResources().getDisplayMetrics();
		
		Logger.log("currentMusic:"+currentVolume);
	}
	
	private void initView() {
		//获取顶部状态栏高度
		int resource = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when no such resource exists, which leaves statusBarHeight at 0.
		if (resource > 0) {  
		   statusBarHeight = getResources().getDimensionPixelSize(resource);  
		} 
		
        // Inflated without a root and added as this layout's only child at the end of initView,
        // after every listener is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_video, null);
        
    	defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.video_normal_height);

        viewBox = (FrameLayout)view.findViewById(R.id.viewBox);
        videoView = (MyVideoView)view.findViewById(R.id.videoView);
        videoPauseBtn= (LinearLayout)view.findViewById(R.id.video_pause);
        screenSwitchBtn= (LinearLayout)view.findViewById(R.id.screenSwitchBtn);
        videoControllerLayout=(LinearLayout)view.findViewById(R.id.videoControllerLayout);
        videoCurTimeText=(TextView)view.findViewById(R.id.videoCurTime);
        videoTotalTimeText=(TextView)view.findViewById(R.id.videoTotalTime);
        videoSeekBar=(SeekBar)view.findViewById(R.id.video_seek);
        videoPlayImg=(ImageView)view.findViewById(R.id.video_play_img);
        videoPlayImg.setVisibility(View.GONE);//默认隐藏视频中间的播放按钮
        videoPauseImg=(ImageView)view.findViewById(R.id.videoPauseImg);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();

        videoPauseBtn.setOnClickListener(this);
        videoSeekBar.setOnSeekBarChangeListener(this);
        videoPauseBtn.setOnClickListener(this);
        videoView.setOnCompletionListener(this);
        screenSwitchBtn.setOnClickListener(this);
        videoPlayImg.setOnClickListener(this);
        videoView.setOnErrorListener(this);//视频出错监听
        // The touch listener runs before the click listener; when onTouch returns true for a
        // volume swipe, the tap that would toggle the controller does not fire.
        viewBox.setOnTouchListener(this);//视频区域触屏监听
        viewBox.setOnClickListener(this);//视频区域点击监听
        this.addView(view);
	}
	
	
	/* *
	 * @Title: setFullScreenVisibility
	 * @Description: 设置全屏切换按钮的可见性
	 * @param visibility
	 * @return void
	 */
	public void setFullScreenVisibility(int visibility){
		// This visibility also steers onPrepared: a visible button means normal-size layout,
		// anything else means full-screen layout.
		screenSwitchBtn.setVisibility(visibility);
	}
	
	
	/* *
	 * @Title: setSpearkPhoneOnEnable
	 * @Description: 是否使用扬声器
	 * @param enable 
	 * @return void
	 */
	
	public void setSpearkPhoneOnEnable(boolean enable){
		audioManager.setSpeakerphoneOn(enable);
	}
	
	/* *
	 * @Title: updateVideoSeekBar
	 * @Description: 定时更新视频快进条，如果视频处于播放状态则更新，快进条增加，计时增加
	 */
	final void updateVideoSeekBar(){
		// Nothing changes while paused or before preparation, so the bar and the playing-second
		// count freeze.
		if (videoView.isPlaying()) {
			videoSeekBar.setProgress(videoView.getCurrentPosition());
			
			//缓存进度，百分比换算到快进条的刻度
			videoSeekBar.setSecondaryProgress((int) ((long) videoView.getBufferPercentage() * videoSeekBar.getMax() / 100));
			
			playDuration++;//计时，秒
		}
	}
	
	/**
	 * Set when playback is pushed to the background; onPrepared reads it to seek to the saved bar
	 * position instead of starting.
	 */
	private boolean isBack=false;
	public void setEnterBack(){
		isBack = true;
		videoView.pause();
		videoPauseImg.setImageResource(R.drawable.common_video_play);
		videoPlayImg.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Disables the pause button and seek bar until onPrepared re-enables them, so the user cannot
	 * seek an unprepared player.
	 */
	public void start(String path){
		isBack=false;
		videoPauseBtn.setEnabled(false);
		videoSeekBar.setEnabled(false);
		videoView.setVideoURI(Uri.parse(path));
		videoView.setOnPreparedListener(this);//准备工作，起播监听
		//过了一秒，定时器更新播放时间
		
		videoHandler.removeMessages(UPDATE_VIDEO_SEEKBAR);
		// Pending ticks are removed first, so repeated start calls leave exactly one refresh loop
		// running.
		videoHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_SEEKBAR, 1000);
	}
	

	/**
	 * Clearing all handler messages stops the tick loop from touching the stopped player
	 * afterwards.
	 */
	public void release(){
		if (videoView != null) {
			videoView.pause();
			videoView.stopPlayback();
		}
		if (videoHandler != null) {
			videoHandler.removeCallbacksAndMessages(null);
		}
		// With the manager cleared, resetToCurrentVolume and setMaxVolume become no-ops through
		// their null checks.
		audioManager=null;
	}
	
	public int getPlayDuration(){
		// Returns playDuration limited from above by totalDuration.
		return playDuration>totalDuration?totalDuration:playDuration;
	}

	
	//设置视频大小为全屏状态
	public void setFullScreen(){
		// The view itself fills its RelativeLayout parent; only portrait-shaped videos get
		// explicit video sizing below.
		this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));

		//当视频横着拍时，宽度大于高度，按原比例缩放，全屏状态顶满view，
		//当竖着拍时，高度大于宽度，按宽度顶满view，或者按原比例缩放，上下可能有空白
		if(videoWidth>0 && videoHeight>0 && videoWidth< videoHeight){
			// Example: a 720x1280 video on a 1080x1920 screen with a 60 px status bar gives height
			// 1860, width 720*1860/1280 = 1046 and side margins (1080-1046)/2 = 17.
			int height = dm.heightPixels - statusBarHeight;
			int width = videoWidth*height/videoHeight;
			int padding = (dm.widthPixels-width)/2;
			FrameLayout.LayoutParams vidoeViewLayoutParams = new FrameLayout.LayoutParams(
				            LayoutParams.MATCH_PARENT, height);
			vidoeViewLayoutParams.setMargins(padding,0,padding,0);
			videoView.setLayoutParams(vidoeViewLayoutParams);
		}else{
			// For landscape-shaped or not yet known sizes the video view keeps its params and is
			// just laid out again.
			videoView.requestLayout();
		}		
	}
	
	//设置视频大小为标准状态
	public void setNormalScreen(boolean isOnCreated){
		//按原比例缩放
		if(videoWidth>0 && videoHeight>0 && videoWidth< videoHeight){
			// Example: defaultHeight 600 with a 720x1280 video gives width 337 and margins
			// (1080-337)/2 = 371 on a 1080 px wide screen.
			int height = defaultHeight;
			int width = videoWidth*height/videoHeight;
			int padding = (dm.widthPixels-width)/2;
			// If scaling to defaultHeight would overflow the screen width, the height is derived
			// from the screen width instead and the margins drop to 0.
			if(width > dm.widthPixels){
				height = videoHeight * dm.widthPixels/videoWidth;
				width = dm.widthPixels;
				padding = 0;
			}
			FrameLayout.LayoutParams vidoeViewLayoutParams = new FrameLayout.LayoutParams(
				            LayoutParams.MATCH_PARENT, height);
			vidoeViewLayoutParams.setMargins(padding,0,padding,0);
			// When called from onPrepared (isOnCreated true) the container's own params are left
			// as they are; otherwise it is reset to defaultHeight.
			if(!isOnCreated)this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,defaultHeight));
			videoView.setLayoutParams(vidoeViewLayoutParams);			
		}else{
			this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,defaultHeight));
			videoView.requestLayout();
		}
	}
	
	//取消音量调节
	public void resetToCurrentVolume(){
		if(audioManager!=null)audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,0);
	}
	
	//视频播放时设置最大音量
	public void setMaxVolume(){
		if(audioManager!=null)audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,maxVolume,0);	
	}
	
	/**
	 * initView runs only here, so the widget fields exist only for instances inflated from XML.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		//在解析完xml文件后调用的方法
		//layoutInflate, addView, 就是在这步完成的
		//解释inflate的xml资源
		initView();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Pausing while dragging keeps the ticking from overwriting the thumb position the user is
		// moving.
		videoView.pause();//用户拖动快进条则暂停
	}

	@Override	
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks to the dropped thumb position in milliseconds and always resumes playback, even if
		// it was paused before the drag.
		videoView.seekTo(videoSeekBar.getProgress());//快进条改变则seek到指定进度
		videoView.start();
		videoPlayImg.setVisibility(View.INVISIBLE);
		videoPauseImg.setImageResource(R.drawable.common_video_pause);//跟新按钮为暂停
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int process, boolean fromUser) {
		// Fires for programmatic setProgress calls too, so each tick and each reset in
		// onCompletion also refreshes the elapsed-time text.
		int[] minute = getMinuteAndSecond(process);//设置时间文字
		videoCurTimeText.setText(String.format("%02d:%02d", minute[0], minute[1]));//时间格式化:２位数补0，冒号
	}
	
	//视频加载完成，异步调用
	@Override	
	public void onPrepared(MediaPlayer mp) {
		// The video size must be stored before the sizing call below, which uses it to choose the
		// portrait-shaped path.
		videoWidth=mp.getVideoWidth();
		videoHeight=mp.getVideoHeight();
		Logger.log("CommonVieoView onPrepare  videoWidth :" +videoWidth +" height:"+videoHeight);
		if(screenSwitchBtn.getVisibility()==View.VISIBLE){
			setNormalScreen(true);
		}else{
			setFullScreen();
		}

		// The seek bar maximum becomes the duration in ms, so positions from getCurrentPosition
		// map straight onto it.
		totalDuration = videoView.getDuration();//总时长，ms
		int[] minute = getMinuteAndSecond(totalDuration);//设置时间文字
		videoTotalTimeText.setText(String.format("%02d:%02d", minute[0], minute[1]));//时间格式化:２位数补0，冒号
		videoSeekBar.setMax(totalDuration);//快进条最大值更改
		progressBar.setVisibility(View.GONE);//progressBar置为不显示
		videoView.requestFocus();//获取焦点
		videoHandler.removeMessages(UPDATE_VIDEO_SEEKBAR);
		//未进入后台时直接播放，否则只恢复到快进条的进度
		if(!isBack){
			// Playback starts here and the controls disabled by start are enabled again.
			videoView.start();
			videoPauseBtn.setEnabled(true);
			videoSeekBar.setEnabled(true);
			videoPauseImg.setImageResource(R.drawable.common_video_pause);//跟新按钮为暂停
		}else{
			// The flag is consumed, and the player is only moved to the saved bar progress,
			// staying paused.
			isBack=false;
			videoView.seekTo(videoSeekBar.getProgress());
		}
		// The tick loop is restarted after the earlier removal so only one loop runs.
		videoHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_SEEKBAR, 1000);//每隔一秒更新一次快进条
	}
	
	//控制视频区域的触屏事件
	@Override	
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true only for swipe moves that changed the volume and for the lift ending such a
		// swipe; other events go on to the view's click handling.
		boolean processed=false;
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:	//触屏
				// Each gesture starts as a plain tap until a move changes the volume.
				volumeSwiped=false;
				//初始化触屏位置
				if(videoView.isPlaying()){
					// The reference point is taken only while playing, and moves are ignored when
					// paused, so swipes never change volume on a paused video.
					touchLastY=event.getRawX();
				}
				break;
			case MotionEvent.ACTION_MOVE:	//滑动
				if(videoView.isPlaying()){
					float currentX=event.getRawX();
					float delay=currentX-touchLastY;
					// Moves of one pixel or less are ignored; each larger move steps the volume
					// once and moves the reference, e.g. 5 px right raises by one step.
					if(Math.abs(delay)>1){
						audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量
						Logger.log("ACTION_MOVE currentMusic:"+currentVolume);
						touchLastY=currentX;
						volumeSwiped=true;
						if(delay>1){
							audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
							processed = true;
						}
						if(delay<-1){
							Logger.log("action down currentMusic:"+currentVolume);
							audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
							processed = true;
						}
						
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// A synthetic ACTION_CANCEL clears the pressed state on the view, and returning
				// true keeps the lift from turning into a click.
				if(volumeSwiped){
					//滑动调节音量后抬起不当作点击，取消按下状态
					MotionEvent cancel=MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					v.onTouchEvent(cancel);
					cancel.recycle();
					processed=true;
				}
				break;
			default:
				break;
		}
		return processed;
	}
	
	//视频区域点击事件
	@Override	
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.viewBox://用户点击视频区域，底部条可能相应的隐藏或者显示
			float y=videoControllerLayout.getY();//底部条y值
			// Controller shown and not animating: slide it down by its own height, off the bottom
			// of the video box.
			if(!animation&&videoControllerShow){//是否正在播放动画,当前底部条显示
				animation=true;
				ObjectAnimator ani=ObjectAnimator.ofFloat(videoControllerLayout, "y",y,y+videoControllerLayout.getHeight());//设置底部栏y值下移，高度，实现隐藏
				ani.setDuration(200);
				ani.start();
				ani.addListener(this);
			}else if(!animation){//底部条隐藏，则显示出来
				animation=true;
				// Controller hidden: slide it back up by the same height, reversing the earlier
				// move.
				ObjectAnimator ani=ObjectAnimator.ofFloat(videoControllerLayout, "y",y,y-videoControllerLayout.getHeight());//底部栏y值上移
				ani.setDuration(200);
				ani.start();
				ani.addListener(this);
			}
			break;
		case R.id.video_pause:
			if(videoView.isPlaying()){//当前播放状态
				videoView.pause();//点击暂停按钮时暂停
				videoPauseImg.setImageResource(R.drawable.common_video_play);//更改按钮中图标
				videoPlayImg.setVisibility(View.VISIBLE);//显示视频正中间的播放按钮
			}else{//当前暂停状态
				videoView.start();//点击按钮时继续播放
				videoPauseImg.setImageResource(R.drawable.common_video_pause);//更改按钮中图标
				videoPlayImg.setVisibility(View.INVISIBLE);//隐藏视频正中间的播放按钮
			}
			break;
		case R.id.screenSwitchBtn:
			// The context is cast to Activity, so this button requires the view to live in an
			// Activity; undefined orientations are left unchanged.
			int orientation = this.getResources().getConfiguration().orientation;  
		    if (orientation == Configuration.ORIENTATION_PORTRAIT){  //竖屏
		    	((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE){	//横屏
		    	((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		    }
			break;
		// Resumes playback from the centre icon and swaps the bottom icon to pause, matching the
		// video_pause branch.
		case R.id.video_play_img:
			videoView.start();
			videoPlayImg.setVisibility(View.INVISIBLE);//点击视频正中间的播放按钮后隐藏
			videoPauseImg.setImageResource(R.drawable.common_video_pause);//播放后才能暂定，图标为暂定
		default:
			break;
		}
	}
	//视频播放出错进行的操作
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false reports the error to MediaPlayer as not handled by this listener.
		return false;
	}
		
	//视频播放完成后调用，回到待机状态
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Rewinds both the player and the bar so a later play starts from the beginning.
		videoView.seekTo(0);//初始化播放进度
		videoSeekBar.setProgress(0);
		videoPauseImg.setImageResource(R.drawable.common_video_play);//更改按钮中图标
		videoPlayImg.setVisibility(View.VISIBLE);//显示视频正中间的播放按钮
	}
	
	//底部进度条显示时的动画
	@Override	
	public void onAnimationEnd(Animator animation) {
		// Only end events toggle the shown state, so the flag tracks where the controller settled
		// after each slide.
		CommonVideoView.this.animation=false;
		videoControllerShow=!videoControllerShow;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}
	
	//当前页面失去焦点，暂停视频播放
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Only pauses when playing, so the isBack flag set by setEnterBack reflects an interrupted
		// playback.
		if(!hasWindowFocus&&videoView.isPlaying())//进行其他操作时暂停播放
			setEnterBack();
	}

}
