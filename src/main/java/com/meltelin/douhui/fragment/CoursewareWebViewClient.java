/*
 * Web client for the owning fragment's WebView that logs every URL the page tries to open.
 */
package com.meltelin.douhui.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltelin.douhui.util.Logger;

class CoursewareWebViewClient extends WebViewClient {
    final CoursewareDetailContentFragment owner;

    CoursewareWebViewClient(CoursewareDetailContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("CoursewareDetailContentFragment shouldOverrideUrlLoading URL:" + url);
        // Only logs the URL. The base result, false, lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
