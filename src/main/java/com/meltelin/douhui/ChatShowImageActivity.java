/*
 * Shows one chat image full screen, from a local uri when its file exists or else by downloading
 * the remote path through the chat client. Fields are package-visible so that the tap listener,
 * the image load task and the download callback, which all get this activity, can reach the view,
 * dialog, bitmap and path. finish() checks finishWithResult to decide whether the caller gets
 * RESULT_OK, and onDestroy closes a download dialog that is still showing.
 */
package com.meltelin.douhui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;
import com.meltelin.douhui.chat.ImageLoadTask;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.view.photoview.EasePhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen viewer of one chat image. A local file comes in the "uri" extra; otherwise the image
 * is downloaded from "remotepath" (with its "secret") to "localUrl" first. Any tap closes the
 * viewer; after a download it closes with RESULT_OK so the chat list redraws the thumbnail.
 */
public class ChatShowImageActivity extends BaseActivity {

	EasePhotoView photoView = null;
	private ProgressBar loadingBar = null;
	ProgressDialog progressDialog = null;
	Bitmap bitmap = null;
	String localPath = null;
	/**
	 * Shown when neither a usable local uri nor a remote path arrives.
	 */
	int defaultImageRes = R.drawable.ease_default_image;
	/**
	 * Read only in finish(); while false the viewer closes without setting a result.
	 */
	boolean finishWithResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_show_image_main);
		photoView = (EasePhotoView) findViewById(R.id.image);
		loadingBar = (ProgressBar) findViewById(R.id.pb_load_local);
		photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));

		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");
		localPath = getIntent().getStringExtra("localUrl");

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// The uri's file must exist on disk; a stale uri falls through to the remote path and,
		// failing that, to the default image.
		if (uri != null && new File(uri.getPath()).exists()) {
			localPath = uri.getPath();
			// A cached bitmap is shown at once; on a miss ImageLoadTask gets the screen size in
			// pixels along with the path, view and loading bar.
			bitmap = ImageController.getCache(localPath);
			if (bitmap == null) {
				new ImageLoadTask(this, localPath, photoView, loadingBar,
						displayMetrics.widthPixels, displayMetrics.heightPixels).execute();
			} else {
				photoView.setImageBitmap(bitmap);
			}
		} else if (!TextUtils.isEmpty(remotePath)) {
			Map<String, String> headers = new HashMap<String, String>();
			// The share-secret header is sent only when a secret came with the intent.
			if (!TextUtils.isEmpty(secret)) {
				headers.put("share-secret", secret);
			}
			downloadImage(remotePath, headers);
		} else {
			photoView.setImageResource(defaultImageRes);
		}
	}

	/**
	 * Downloads into a temp file beside localPath; ImageDownloadSuccessRunnable renames it.
	 */
	private void downloadImage(String remotePath, Map<String, String> headers) {
		// With no localUrl the file is named after the last segment of the remote path, e.g.
		// "a/b/abc123" gives <image dir>/abc123; a path without "/" gives lastIndexOf -1 + 1 = 0,
		// so the whole string is used.
		if (TextUtils.isEmpty(localPath)) {
			localPath = new File(PathUtil.getInstance().getImagePath(),
					remotePath.substring(remotePath.lastIndexOf("/") + 1)).getAbsolutePath();
		}
		File localFile = new File(localPath);
		// The download goes to a sibling, e.g. /x/abc.jpg gives /x/temp_abc.jpg, so a half-written
		// file never sits at localPath.
		String tempPath = new File(localFile.getParentFile(), "temp_" + localFile.getName()).getAbsolutePath();

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.Download_the_pictures));
		progressDialog.show();

		EMClient.getInstance().chatManager().downloadFile(remotePath, tempPath, headers,
				new ImageDownloadCallback(this, tempPath));
	}

	@Override
	public void finish() {
		// RESULT_OK is set just before super.finish() so the caller receives it.
		if (finishWithResult) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps it from outliving the activity's window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
