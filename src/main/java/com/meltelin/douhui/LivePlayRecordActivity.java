/*
 * Plays the stream of the LiveBean passed in the "extra_url" extra in a CommonVideoView, and
 * finishes at once when the bean or its URL is missing. A screen-bright wake lock is held while
 * the screen is in front. In landscape the video goes full screen and rootLayout is hidden, and
 * back first rotates to portrait before leaving.
 */
package com.meltelin.douhui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.dou361.ijkplayer.utils.MediaUtils;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.CommonVideoView;

public class LivePlayRecordActivity extends BaseFragActivity {

	private CommonVideoView videoView;
	private LiveBean liveBean;
	private PowerManager.WakeLock wakeLock;
	
	@Override
	public void onBackPressed() {
		// In landscape, back only requests portrait; onConfigurationChanged then restores the
		// normal layout.
		if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			videoView.setFullScreen();
			rootLayout.setVisibility(View.GONE);
		}else{
			videoView.setNormalScreen(false);
			rootLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livevideo_layout);
		videoView = (CommonVideoView) findViewById(R.id.live_remote_video_view);
		setBackClickListener(new LivePlayRecordFinishListener(this));
		liveBean = (LiveBean) getIntent().getSerializableExtra("extra_url");
		if(liveBean != null && !TextUtils.isEmpty(liveBean.getLiveUrl())){
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"liveTAG");
			// Not reference-counted, so one release drops the lock no matter how often onResume
			// acquired it.
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire();
			Logger.log("Url:"+liveBean.getLiveUrl());
			videoView.setFullScreenVisibility(View.GONE);
			videoView.start(liveBean.getLiveUrl());
		}else{
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(wakeLock != null){
			wakeLock.release();
		}
		wakeLock = null;
		// Restores the volume before releasing the player.
		videoView.resetToCurrentVolume();
		videoView.release();
		videoView = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(wakeLock != null){
			wakeLock.release();
		}
		videoView.setEnterBack();
		// Audio focus is muted here and unmuted in onResume.
		MediaUtils.muteAudioFocus(this, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(wakeLock != null){
			wakeLock.acquire();
		}
		MediaUtils.muteAudioFocus(this, false);
	}

}
