/*
 * Picks a video source from the launch intent. A file that exists on the device is played at once.
 * Otherwise the server copy is downloaded through the chat client, with an optional share-secret
 * header, and the result goes to VideoShowCallback. When neither source is usable, the screen
 * shows a toast and closes. playVideo hides the progress layer and starts the view, and onDestroy
 * releases the view.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CommonVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a video full screen. A file already on the device comes in the "localpath" extra; a video
 * that is only on the server ("remotepath", with its "secret") is downloaded first, showing the
 * progress, and then played.
 */
public class ShowVideoActivity extends BaseActivity {

	String filePath = null;
	View progressLayout = null;
	ProgressBar progressBar = null;
	private CommonVideoView videoView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_show_video_main);
		progressLayout = findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) findViewById(R.id.down_pb);
		videoView = (CommonVideoView) findViewById(R.id.common_surface_video_view);

		filePath = getIntent().getStringExtra("localpath");
		String remotePath = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");

		if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
			playVideo(filePath);
		} else if (!TextUtils.isEmpty(remotePath)) {
			// A given local path whose file is missing stays the download target. Only when no
			// path was given is the name taken from after the last slash of the remote path, e.g.
			// a/b/clip is saved in the videos directory as clip.
			if (TextUtils.isEmpty(filePath)) {
				filePath = new File(FilePathHelper.getVideosDir(),
						remotePath.substring(remotePath.lastIndexOf("/") + 1)).getAbsolutePath();
			}
			Map<String, String> headers = new HashMap<String, String>();
			if (!TextUtils.isEmpty(secret)) {
				headers.put("share-secret", secret);
			}
			// Progress is shown from zero before the download starts and stays visible until
			// playVideo hides it.
			progressLayout.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			EMClient.getInstance().chatManager().downloadFile(remotePath, filePath, headers,
					new VideoShowCallback(this));
		} else {
			ToastUtil.showShortToast(this, "视频文件不存在");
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
