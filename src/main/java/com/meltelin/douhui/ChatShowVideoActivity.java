/*
 * Plays a chat video through CommonVideoView, either straight from an existing local file or after
 * downloading the remote path into videoPath. The progress layout, progress bar and path are
 * package-visible for VideoDownloadCallback, which gets this activity. playVideo hides the
 * progress layout before starting playback, and onDestroy releases the video view.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.view.CommonVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a chat video. The local file in "localpath" plays at once; otherwise it is first
 * downloaded from "remotepath" (with its "secret") while the progress layout shows.
 */
public class ChatShowVideoActivity extends BaseActivity {

	View progressLayout = null;
	ProgressBar progressBar = null;
	String videoPath = null;
	private CommonVideoView videoView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_show_video_main);
		progressLayout = findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) findViewById(R.id.down_pb);
		videoView = (CommonVideoView) findViewById(R.id.common_surface_video_view);

		videoPath = getIntent().getStringExtra("localpath");
		String remotePath = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");

		// A local path that is set but missing on disk keeps that path as the download target.
		if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
			playVideo(videoPath);
		} else if (!TextUtils.isEmpty(remotePath)) {
			// Without a local path the target is the videos dir plus the last url segment, e.g.
			// ".../files/v1.mp4" gives <videos dir>/v1.mp4.
			if (TextUtils.isEmpty(videoPath)) {
				videoPath = new File(FilePathHelper.getVideosDir(),
						remotePath.substring(remotePath.lastIndexOf("/") + 1)).getAbsolutePath();
			}
			Map<String, String> headers = new HashMap<String, String>();
			if (!TextUtils.isEmpty(secret)) {
				headers.put("share-secret", secret);
			}
			progressLayout.setVisibility(View.VISIBLE);
			// The bar restarts from 0 before the download begins.
			progressBar.setProgress(0);
			EMClient.getInstance().chatManager().downloadFile(remotePath, videoPath, headers,
					new VideoDownloadCallback(this));
		} else {
			// Neither a local file nor a remote path: nothing can play, so the screen closes.
			finish();
		}
	}

	final void playVideo(String path) {
		progressLayout.setVisibility(View.GONE);
		videoView.start(path);
	}

	@Override
	protected void onDestroy() {
		if (videoView != null) {
			videoView.release();
		}
		super.onDestroy();
	}
}
