/*
 * WebView chrome client for the in-app browser, built on FileChooserClient. It mirrors page load
 * progress in the activity's progress bar and uses the page title as the screen title. It shows
 * JavaScript alerts as toasts and logs console messages and window closes.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.meltelin.douhui.util.FileChooserClient;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

class CommWebChromeClient extends FileChooserClient {
    /**
     * This is the web activity whose progress bar and title get updated; the separate Activity
     * argument goes only to the FileChooserClient base.
     */
    final CommWebViewActivity activity2;

    CommWebChromeClient(CommWebViewActivity activity, Activity activity1) {
        super(activity1);
        this.activity2 = activity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        Logger.log("onCloseWindow");
        super.onCloseWindow(window);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        Logger.log("linenumber:" + lineNumber + " message:" + message);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        ToastUtil.showShortToast(activity2.app, message);
        // After the toast, the superclass still handles the alert and supplies the return value.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity2.progressBar.setProgress(newProgress);
        // The bar stays visible below 100 and hides once the progress reaches 100.
        if (newProgress < 100) {
            activity2.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity2.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.log("onReceive Title :" + title);
        // An empty title leaves the screen title unchanged and falls back to the superclass.
        if (!TextUtils.isEmpty(title)) {
            activity2.setTitleText(title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }
}
