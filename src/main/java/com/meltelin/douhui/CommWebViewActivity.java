/*
 * Hosts a WebView that loads the page named by the extra_url and extra_title extras, with a close
 * button and back navigation through the page history. A custom WebChromeClient, stored as
 * fileChooserState, starts file picking or photo capture for the page. onActivityResult resolves
 * the chosen content to a local path with getFilePathFromUri and returns it through
 * deliverFileResult, which answers and clears the pending upload callbacks. An optional
 * cookie_guider flag sets a cookie for the URL before loading. onDestroy tears the WebView down
 * after the activity's own teardown.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Video;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.FileChooserClient;
import com.meltelin.douhui.util.Logger;

import java.io.File;

public class CommWebViewActivity extends BaseActivity implements OnClickListener
{

    private WebView webView;

    ProgressBar progressBar;

    /**
     * Chrome client that also holds the page's pending upload callbacks and the captured photo
     * file; onActivityResult and deliverFileResult both read it.
     */
    private FileChooserClient fileChooserState;
    
    private WebViewClient webViewClient = new CommWebViewClient(this);
    
	/**
	 * Maps a URI to a file path, or returns null when it cannot. On API 19 and up, document URIs
	 * are split by provider. External storage ids like "primary:DCIM/a.jpg" become the external
	 * storage directory plus "/DCIM/a.jpg", and any other volume gives null. Download ids are
	 * numeric row ids in the public downloads provider. Media ids like "image:42" are looked up by
	 * _id 42 in the image, video or audio table. Other content URIs are queried directly, and file
	 * URIs yield their path.
	 */
	public static String getFilePathFromUri(Context con, Uri uri) {
		Uri contentUri = null;
		String path = null;
		boolean sdk_notMin_19 = (Build.VERSION.SDK_INT >= 19);
		if (sdk_notMin_19 && DocumentsContract.isDocumentUri(con, uri)) {
			if (isExternalStorageDocument(uri)) {
				// Split at colon, use second item in the array
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					path = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				String id = DocumentsContract.getDocumentId(uri);
				try {
					// A non-numeric download id makes Long.valueOf throw; that is caught and gives
					// null.
					Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
					path = getDataColumn(con, downloadUri, null, null);
				} catch (NumberFormatException e) {
					path = null;
				}
			} else if (isMediaDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(":");
				String type = split[0];

				if ("image".equals(type)) {
					contentUri = Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = "_id=?";
				final String[] selectionArgs = new String[] { split[1] };
				
				// For a type other than image, video or audio, contentUri is still null and no
				// query is made.
				if (contentUri != null)
					path = getDataColumn(con, contentUri, selection, selectionArgs);
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			path = getDataColumn(con, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			path = uri.getPath();
		}
		return path;
	}
	
	/**
	 * Returns the _data column of the first matching row. It returns null when there is no cursor,
	 * no row, or a URI or column the provider rejects with IllegalArgumentException. The finally
	 * block closes the cursor on every path.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {

		Cursor cursor = null;
		final String column = Media.DATA;
		final String[] projection = { column };

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
					null);
			if (cursor == null)
				return null;
			else {
				if (cursor.moveToFirst()) {
					final int column_index = cursor.getColumnIndexOrThrow(column);
					return cursor.getString(column_index);
				} else {
					return null;
				}
			}

		} catch (IllegalArgumentException e) {
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {

			return "com.android.providers.media.documents".equals(uri.getAuthority());

	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {

			return "com.android.externalstorage.documents".equals(uri.getAuthority());

	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());

	}
	
	/**
	 * Answers whichever upload callback the page registered, single-URI or array form: a file URI
	 * for a non-empty path, null otherwise. It then clears both, so a later chooser request starts
	 * with no stale callback.
	 */
	private void deliverFileResult(String fileUri) {
		if (fileChooserState.uploadCallback != null) {
			if (!TextUtils.isEmpty(fileUri))
				fileChooserState.uploadCallback.onReceiveValue(Uri.fromFile(new File(fileUri)));
			else
				fileChooserState.uploadCallback.onReceiveValue(null);
		}

		if (fileChooserState.uploadCallbackArray != null) {
			if (!TextUtils.isEmpty(fileUri))
				fileChooserState.uploadCallbackArray.onReceiveValue(new Uri[] {Uri.fromFile(new File(fileUri))});
			else
				fileChooserState.uploadCallbackArray.onReceiveValue(null);
		}

		fileChooserState.uploadCallback = null;
		fileChooserState.uploadCallbackArray = null;
    }
    
	@Override
	public void finish()
	{ 
		super.finish();
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the file picker, whose data URI is turned into a local path. A cancel,
		// missing data or an unresolvable URI all deliver null.
		if (requestCode == 1) {
			Uri result = null;
			if (data != null && resultCode == Activity.RESULT_OK)
		        result = data.getData();
		    if (result != null) {
		    	deliverFileResult(getFilePathFromUri(getApplicationContext(),result));
		    }
			else deliverFileResult(null);

		} else if (requestCode == 2) {
			// Request 2 is the camera. The photo file comes from fileChooserState and is used only
			// on RESULT_OK.
			File f = null;
			if (resultCode == RESULT_OK)
				f = fileChooserState.getPhotoFile();
			if (f != null) {
				final String str = f.getAbsolutePath();
				if (!TextUtils.isEmpty(str)) {
					// The photo is normalised in place: fit within 1000 by 1000, turned upright by
					// its EXIF angle when above zero, and re-saved as JPEG quality 90 over the
					// original file before its path is delivered.
					final int angle = BitmapUtil.readExifRotation(str);
					Logger.log("TopicNewActivity readPictureDegree :" + angle);

					Bitmap bitmap = BitmapUtil.decodeSampled(str, 1000, 1000);
					if (angle > 0)
						bitmap = BitmapUtil.rotate(bitmap, angle, true);
					BitmapUtil.saveJpeg(bitmap, 90, str);
					if (bitmap != null && !bitmap.isRecycled())
						bitmap.recycle();
				}
				deliverFileResult(str);
			} else {
				deliverFileResult(null);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first and closes the activity only from the first page.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

    @Override
    public void onClick(View v)
    {
        // The close button always finishes. The back bar steps back in the page history when it
        // can.
        if(v.getId() == R.id.btn_done){
        	finish();
        }else{
        	if (webView != null && webView.canGoBack()) {
        		webView.goBack();
    		} else finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_web);
        
        String url = getIntent().getStringExtra("extra_url");
        final String title = getIntent().getStringExtra("extra_title");
        Logger.log("CommWebViewActivity url :" + url);
        // Both extras are required. Without either, the activity closes before any view is set up,
        // which leaves webView null for the guarded onPause, onResume and onDestroy.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
        	finish();
        	return ;
        }
        
        // One portal login URL needs the signed-in user's custom number appended as its user_code
        // value. With no user or no number, the page is not opened.
        if(url.equals("http://portal.example/bomquery/logins.aspx?ticket=TICKET_PLACEHOLDER&user_code=")  ){
        	LoginUser user = NetController.getInstance().getUser();
        	if(user == null || TextUtils.isEmpty(user.getCustomCNo())){
        		finish();
        		return ;
        	}
        	url += user.getCustomCNo();
        }
        setTitleText(title);
        setBackClickListener(this);
        TextView close = (TextView)findViewById(R.id.btn_done);
        close.setText("关闭");
        close.setOnClickListener(this);
       
        progressBar = (ProgressBar) findViewById(R.id.pbar_activity_comm_web_processbar);
        RelativeLayout frame = (RelativeLayout) findViewById(R.id.rl_activity_comm_web_frame);
        // The WebView is built in code and added to the layout frame, so onDestroy has to detach
        // it from that parent itself.
        webView = new WebView(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        frame.addView(webView);
        
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSaveFormData(false);
        settings.setSupportZoom(true);
        settings.setSavePassword(false);
        settings.setDefaultTextEncodingName("utf-8");
        // The two bundled asset pages keep the default layout. Every other URL gets pinch zoom
        // without on-screen buttons, a wide viewport with overview mode, and DOM storage.
        if (!url.equals("file:///android_asset/douhuipolicy.html") && !url.equals("file:///android_asset/douhuiservice.html")) {
        	settings.setBuiltInZoomControls(true);
        	settings.setUseWideViewPort(true);
        	settings.setDisplayZoomControls(false);
        	settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
        }
        
        webView.setWebViewClient(webViewClient);
        // cookie guider
        final boolean isCookie = getIntent().getBooleanExtra("cookie_guider",
                false);
        if (isCookie)
        {
            findViewById(R.id.rl_back).setVisibility(View.GONE);
            Logger.log("isCookie guider cookie set");

            // In guider mode the back bar is hidden and a cookie string from
            // app.getGuiderInstallSp() is set for the URL. CookieSyncManager.createInstance has to
            // run before the getInstance call below, which throws otherwise.
            CookieSyncManager.createInstance(this);

            CookieManager cm = CookieManager.getInstance();

            cm.setCookie(url, app.getGuiderInstallSp());

            cm.setAcceptCookie(true);

            CookieSyncManager.getInstance().sync();
        }
        // Both arguments are this activity. The client is installed before loadUrl, so the first
        // page already has it.
        fileChooserState = new CommWebChromeClient(CommWebViewActivity.this,this);
        webView.setWebChromeClient(fileChooserState);  
        webView.loadUrl(url);
        
        webView.setOnKeyListener(new CommWebKeyListener(this));
        
    }

    @Override
    protected void onDestroy()
    {
    	// Teardown order: loading stops, child views, history and cache are cleared, the view
    	// leaves its parent, and only then is it destroyed.
    	super.onDestroy();
    	if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.destroy();
            webView  = null;
    	}
    	fileChooserState = null;
    	System.gc();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // WebView.onPause and onResume exist from API 11, hence the version check; they pause and
        // resume the page's processing along with the activity.
        if (webView != null && Build.VERSION.SDK_INT >= 11)
            webView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (webView != null && Build.VERSION.SDK_INT >= 11)
            webView.onResume();
    }
}
