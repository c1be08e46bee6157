/*
 * Shows one courseware item in a lazily loaded fragment and counts how long it is viewed. The
 * first loadData call picks the display: content type 6 plays in CommonVideoView, type 3 opens a
 * WebView, and any other type opens a fully downloaded PDF or falls back to the WebView.
 * handleMessage reacts to download messages, and once a text file has arrived it shows the text
 * and starts the one-second ReadTimeTicker loop that grows readSeconds. onPause and
 * onUserInvisible stop that loop, and onResume and later loadData calls restart it. onDestroy
 * reports either the player's duration or readSeconds, then frees the handler, wake lock, player
 * and WebView.
 */
package com.meltelin.douhui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.meltelin.douhui.CourseWareDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;
import com.meltelin.douhui.util.FileIOUtil;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.WakeLockHolder;
import com.meltelin.douhui.view.CommonVideoView;

import java.io.File;

/**
 * As a Handler.Callback, messages sent to timerHandler are passed to this fragment's
 * handleMessage.
 */
public class CoursewareDetailContentFragment extends LazyFragment implements Handler.Callback {
    CourseWareDetailActivity activity;
    PDFView pdfView;
    ProgressBar loadingProgressBar;
    ProgressBar downloadProgressBar;
    private TextView statusText;
    private CommonVideoView videoView;
    private WebView webView;
    private RelativeLayout rootLayout;
    /**
     * ReadTimeTicker adds one to this each second while the timer runs; onDestroy reports it only
     * when the video view is not visible.
     */
    int readSeconds = 0;
    /**
     * Set true only in handleMessage after the downloaded text file is found; it gates restarting
     * the timer in onResume and loadData.
     */
    boolean downloadFinished = false;
    /**
     * Null until onActivityCreated and again after onDestroy; ReadTimeTicker stops reposting once
     * it is null.
     */
    Handler timerHandler = null;
    private LocalBroadcastManager broadcastManager;
    /**
     * Registered for "action_receive" in onActivityCreated and unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new DownloadStatusReceiver(this);
    private WakeLockHolder wakeLockHolder;
    /**
     * Makes the content setup in loadData run once; later calls only resume the read timer.
     */
    private boolean hasLoaded = false;

    /**
     * Posting this once starts a repeating one-second count, because the ticker reposts itself;
     * removeCallbacks(runnable) stops it.
     */
    Runnable runnable = new ReadTimeTicker(this);

    @Override
    protected void onUserInvisible() {
        Logger.log("CoursewareDetailContentFragment onInvisible .....");
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.setEnterBack();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void loadData() {
        Logger.log("CoursewareDetailContentFragment onLazyLoad ......");
        Courseware courseware = activity.getCourseware();
        if (courseware == null) {
            return;
        }
        // After the first call, loadData only restarts counting, as handled in the else branch.
        if (!hasLoaded && activity != null){ //只执行一次
            hasLoaded = true;
            if (courseware != null) {
                if (courseware.getContentType() == 6) { //音视频
                    String url = courseware.getCourseContent();
                    if (!TextUtils.isEmpty(url)) {
                        if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
                            // On mobile data, playback waits until the user confirms the dialog;
                            // the listener receives the courseware and URL to start it.
                            if (!NetworkUtil.isWifiConnected(activity.getApplicationContext())) {
                                TwoButtonDialog dialog = new TwoButtonDialog(activity, "你当前正在使用数据流量观看音视频,是否继续?");
                                dialog.setSureListener(new CoursewareConfirmListener(this, courseware, url));
                                dialog.show();
                            } else {
                                startVideoPlayback(courseware, url);
                            }
                        } else { //网络断开
                            // Playback is still tried without a network, since startVideoPlayback
                            // switches to a complete local download when one exists.
                            startVideoPlayback(courseware, url);
                        }
                    }
                } else{
                    if (courseware.getContentType() == 3) {
                        loadWebPage(courseware);
                    } else { //pdf,txt
                        startPdfViewing(courseware);
                    }
                }
            }
        }else {
            // Counting resumes only while the user can see the page and the text download has
            // finished.
            if (userVisible && downloadFinished) {
                timerHandler.postDelayed(runnable, 1000);
            }

        }
    }

    final void startVideoPlayback(Courseware courseware, String url) {
        // A non-empty result means a complete local copy exists, so it replaces the remote URL.
        String localFile = getDownloadedFilePath(courseware);
        if (!TextUtils.isEmpty(localFile)) {
            url = localFile;
        }
        Logger.log("onStartWatchMedia localFilePath:" + url);
        videoView.setVisibility(View.VISIBLE);
        // The screen stays on while the video plays; onDestroy lets it go.
        wakeLockHolder = new WakeLockHolder(activity, "courseware_video");
        wakeLockHolder.setRunning(true);
        videoView.start(url);
        // Hardware volume keys then control the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2) {
            downloadProgressBar.setVisibility(View.GONE);
            // The file is looked up by the last path segment of the content URL, so
            // ".../docs/a.txt" becomes "a.txt" inside the download directory.
            String fileName = getCoursewareTextFileName();
            if (!TextUtils.isEmpty(fileName)) {
                File file = new File(FilePathHelper.getDownloadDir(), fileName);
                if (file != null && file.exists()) {
                    downloadFinished = true;
                    String content = FileIOUtil.readFileToString(file.getAbsolutePath());
                    statusText.setText(content);
                    // The file is removed after its text is shown, so a repeated message 2 finds
                    // no file and does not restart the timer.
                    file.delete();
                    restartReadTimer();
                }
            }
        } else if (message.what == 1) {
            int exactProgress = message.arg1;
            downloadProgressBar.setProgress(exactProgress);
        } else if (message.what == -1) {
            statusText.setText("文件下载失败 ...");
        }
        // Returning false leaves the message unhandled, so the Handler's own handleMessage also
        // runs.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means the host activity must be a CourseWareDetailActivity.
        activity = (CourseWareDetailActivity)getActivity();
        // The Handler uses the looper of the thread running this lifecycle callback, so ticks and
        // messages run on that thread.
        timerHandler = new Handler(this);
        broadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        broadcastManager.registerReceiver(receiver, new IntentFilter("action_receive"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes only matter in video mode: landscape switches to full screen and any
        // other orientation returns to normal size.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            Logger.log("CoursewareDetailContentFragment onConfigurationChanged ...");
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout)inflater.inflate(R.layout.fragment_cw_detail_content, null);
        pdfView = (PDFView) rootLayout.findViewById(R.id.pdf_view);
        loadingProgressBar = (ProgressBar) rootLayout.findViewById(R.id.loading);
        downloadProgressBar = (ProgressBar) rootLayout.findViewById(R.id.progress);
        statusText = (TextView) rootLayout.findViewById(R.id.tv_status);

        // The video view's visibility, set in startVideoPlayback, is what other methods use to
        // tell that video mode is active.
        videoView = (CommonVideoView) rootLayout.findViewById(R.id.common_surface_video_view);
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        broadcastManager.unregisterReceiver(receiver);
        if (activity != null && activity.getCourseware() != null) {
            MyApplication myApplication = (MyApplication)activity.getApplicationContext();
            String coursewareId = activity.getCourseware().getCoursewareId();
            // Video mode reports the player's play duration; other modes report readSeconds.
            // Either is sent only when above 1, so a readSeconds of 1 sends nothing.
            if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                if (videoView.getPlayDuration() > 1) {
                    Logger.log("上报课件Id:"+ coursewareId + " 观看时长：" + videoView.getPlayDuration());
                    NetController.getInstance().reportCoursewareReadDuration(myApplication.getLoginAccessToken(), coursewareId,
                            videoView.getPlayDuration());
                }
            } else {
                if (readSeconds > 1) {
                    Logger.log("上报课件Id:"+ coursewareId + " 阅读时长：" + readSeconds);
                    NetController.getInstance().reportCoursewareReadDuration(myApplication.getLoginAccessToken(), coursewareId, readSeconds);
                }
            }
        }
        if (timerHandler != null) {
            // Passing null removes both pending ticks and queued download messages; nulling the
            // field keeps ReadTimeTicker from posting again.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (wakeLockHolder != null) {
            wakeLockHolder.setRunning(false);
            wakeLockHolder = null;
        }
        if (videoView != null) {
            // The player is returned to its current volume and speakerphone is turned off before
            // it is released.
            videoView.resetToCurrentVolume();
            videoView.setSpearkPhoneOnEnable(false);
            videoView.release();
        }
        // loadWebPage stores its WebView in this field, so the page's WebView is destroyed here.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.clearHistory();
            // The WebView is detached from its parent layout before destroy().
            ViewParent p = webView.getParent();
            ((ViewGroup)p).removeView(webView);
            webView.setTag(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * One client instance serves the WebView created in loadWebPage.
     */
    private WebViewClient webViewClient = new CoursewareWebViewClient(this);

    private void loadWebPage(Courseware courseware) {
        // The WebView is made in code with the application context and fills the space below the
        // download bar and above the loading bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, downloadProgressBar.getId());
        layoutParams.addRule(RelativeLayout.ABOVE, loadingProgressBar.getId());
        webView = new WebView(getActivity().getApplicationContext());
        webView.setLayoutParams(layoutParams);
        rootLayout.addView(webView);
        String url = courseware.getCourseContent();
        Logger.log("onLazyLoaded url:" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setUseWideViewPort(true);//扩大比例的缩放
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setDomStorageEnabled(true);//使用localStorage则必须打开
        // The client is set before loadUrl so it handles the first page load.
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        webView.requestFocus();
        // The chrome client receives this fragment as well.
        webView.setWebChromeClient(new CoursewareWebChromeClient(this));
    }

    private void startPdfViewing(Courseware courseware) {
        if (courseware == null) {
            Logger.log("CoursewareDetailContentFragment onStartWatchPdf Courseware is null .....");
        } else {
            String url = courseware.getCourseContent();
            Logger.log("CoursewareDetailContentFragment onStartWatchPdf url:" + url);
            if (!TextUtils.isEmpty(url)) {
                if (activity == null) {
                    Logger.log("CoursewareDetailContentFragment onStartWatchPdf activity is null .....");
                } else {
                    url = url.replace("FileViewer/viewer?pdfurl=/", "");
                    // The PDF viewer is used only for a complete local download; otherwise the
                    // content URL opens in a WebView.
                    String localFilepath = getDownloadedFilePath(courseware);
                    if (!TextUtils.isEmpty(localFilepath)) {
                        pdfView.setVisibility(View.VISIBLE);
                        // The listeners all receive this fragment; the document opens at page 0
                        // and scrolls vertically.
                        pdfView.fromFile(new File(localFilepath))
                                .enableAnnotationRendering(false)
                                .defaultPage(0)
                                .onPageChange(new PdfPageChangeListener(this))
                                .onError(new PdfErrorListener(this))
                                .enableAntialiasing(true)
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .onLoad(new PdfLoadCompleteListener(this))
                                .scrollHandle(new DefaultScrollHandle(activity))
                                .onRender(new PdfRenderListener(this)).load();
                    } else {
                        loadWebPage(courseware);
                    }
                }
            }
        }
    }

    /**
     * Returns an absolute path only when the file exists in the download directory, a download
     * record exists for this id, and the file is at least the recorded total size. For example, a
     * 800-byte file against a 1000-byte total gives null.
     */
    public String getDownloadedFilePath(Courseware courseware) {
        String localFilePath = null;
        String dir = FilePathHelper.getDownloadDir();
        if (!TextUtils.isEmpty(dir)) {
            String fileName = FilePathHelper.getFileName(courseware.getCourseContent());
            // The path is built by plain concatenation, so the directory string must end with a
            // separator.
            File file = new File(dir + fileName);
            if (file.exists()) {
                CoursewareDownloadBean downloadBean = CoursewareDownloadBean.findFirstByCoursewareId(courseware.getCoursewareId());
                if (downloadBean != null) {
                    long fileSize = file.length();
                    if (fileSize >= downloadBean.getTotalSize()) {
                        Logger.log("本地文件已经存在了,只要在本地观看");
                        localFilePath = file.getAbsolutePath();
                    }
                    // The record's display fields are refreshed from the courseware and saved
                    // whenever the file and record exist, even when the file is still incomplete.
                    downloadBean.setCommentCount(courseware.getCommentCount());
                    downloadBean.setCoursewareName(courseware.getTitle());
                    downloadBean.setReaderCount(courseware.getReadCount());
                    downloadBean.setCoverPath(courseware.getCoverUrl());
                    downloadBean.setScore(courseware.getAverageScore());
                    downloadBean.save();
                }
            }
        }
        return localFilePath;
    }

    private String getCoursewareTextFileName() {
        String name = null;
        if (activity != null) {
            Courseware courseware = activity.getCourseware();
            if (courseware != null) {
                String url = courseware.getCourseContent();
                // With no '/', lastIndexOf returns -1 and substring(0) keeps the whole string.
                int index = url.lastIndexOf("/");
                name = url.substring(index+1);
            }
        }
        Logger.log("getCoursewareTextFileName :" + name);
        return name;
    }

    final void restartReadTimer() {
        if (timerHandler != null) {
            // Removing before posting keeps only one tick pending, so repeated calls do not speed
            // up the count.
            timerHandler.removeCallbacks(runnable);
            timerHandler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onPause() {
        Logger.log("CoursewareDetailContentFragment onPause .......");
        // Pausing stops counting and sends any playing video to the background.
        if (timerHandler != null) {
            timerHandler.removeCallbacks(runnable);
        }
        if (videoView != null) {
            videoView.setEnterBack();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.log("CoursewareDetailContentFragment onResume .......");
        // The same conditions as loadData apply, so counting resumes only for a visible,
        // downloaded text.
        if (userVisible && downloadFinished) {
            restartReadTimer();
        }
        super.onResume();
    }

}
