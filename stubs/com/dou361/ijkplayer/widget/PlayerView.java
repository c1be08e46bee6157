// Stand-in for the ijkplayer wrapper's com.dou361.ijkplayer.widget.PlayerView: keeps the player settings and play state; no video decoding.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.player.listener.OnFullScreenListener;

public class PlayerView {
	private final Activity activity;
	private final View rootView;

	private String title;
	private int scaleType;
	private boolean menuHidden;
	private boolean streamHidden;
	private boolean fullscreenHidden;
	private boolean rotationHidden;
	private boolean doubleUpForbidden;
	private boolean controlPanelHidden;
	private boolean centerPlayerHidden;
	private boolean topBarHidden;
	private String playSource;
	private OnPlayerBackListener backListener;
	private OnFullScreenListener fullScreenListener;

	private boolean playing = false;
	private boolean pausedByLifecycle = false;
	private boolean released = false;
	private boolean fullScreen = false;

	/**
	 * rootView is the activity's content; the player's own views are looked up in it by the ids
	 * the wrapper's layout uses (app_video_box, app_video_finish) when they are present.
	 */
	public PlayerView(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		View back = findPlayerView("app_video_finish");
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (backListener != null)
						backListener.onPlayerBack();
					else
						PlayerView.this.activity.finish();
				}
			});
		}
	}

	private View findPlayerView(String idName) {
		if (rootView == null)
			return null;
		int id = rootView.getResources().getIdentifier(idName, "id",
				rootView.getContext().getPackageName());
		return id == 0 ? null : rootView.findViewById(id);
	}

	public PlayerView setTitle(String title) {
		this.title = title;
		return this;
	}

	public PlayerView setScaleType(int scaleType) {
		this.scaleType = scaleType;
		return this;
	}

	/**
	 * The hide and forbid flags are stored but change no view here; the library shows or hides its
	 * controls from them.
	 */
	public PlayerView hideMenu(boolean hide) {
		this.menuHidden = hide;
		return this;
	}

	public PlayerView hideSteam(boolean hide) {
		this.streamHidden = hide;
		return this;
	}

	public PlayerView hideFullscreen(boolean hide) {
		this.fullscreenHidden = hide;
		return this;
	}

	public PlayerView hideRotation(boolean hide) {
		this.rotationHidden = hide;
		return this;
	}

	public PlayerView setForbidDoulbeUp(boolean forbid) {
		this.doubleUpForbidden = forbid;
		return this;
	}

	public PlayerView hideControlPanl(boolean hide) {
		this.controlPanelHidden = hide;
		return this;
	}

	public PlayerView hideCenterPlayer(boolean hide) {
		this.centerPlayerHidden = hide;
		return this;
	}

	public PlayerView hideHideTopBar(boolean hide) {
		this.topBarHidden = hide;
		return this;
	}

	public PlayerView setPlaySource(String url) {
		this.playSource = url;
		return this;
	}

	public PlayerView setPlayerBackListener(OnPlayerBackListener listener) {
		this.backListener = listener;
		return this;
	}

	public PlayerView setFullScrrenListener(OnFullScreenListener listener) {
		this.fullScreenListener = listener;
		return this;
	}

	/** Starts playing the source set before; without a source nothing plays. */
	public PlayerView startPlay() {
		// Only sets a flag; the library's startPlay hands the source to its video view and starts
		// decoding.
		playing = playSource != null && !released;
		return this;
	}

	public void setPlayerLayoutParams(RelativeLayout.LayoutParams params) {
		View box = findPlayerView("app_video_box");
		if (box != null)
			box.setLayoutParams(params);
	}

	/**
	 * Only flips flags; the library's onPause also pauses its video view.
	 */
	public void onPause() {
		if (playing) {
			playing = false;
			pausedByLifecycle = true;
		}
	}

	public void onResume() {
		if (pausedByLifecycle && !released) {
			pausedByLifecycle = false;
			playing = true;
		}
	}

	/**
	 * Only marks the player released; the library's onDestroy also stops its video view.
	 */
	public void onDestroy() {
		playing = false;
		pausedByLifecycle = false;
		released = true;
	}

	/** Landscape counts as full screen unless the full-screen control is hidden. */
	public void onConfigurationChanged(Configuration newConfig) {
		boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (!fullscreenHidden && landscape != fullScreen) {
			fullScreen = landscape;
			if (fullScreenListener != null)
				fullScreenListener.onFullScreenChanged(fullScreen ? 1 : 0);
		}
	}
}
