/*
 * WebView client that logs each URL being navigated to and loads it into the same WebView. The
 * page-finished callback only defers to the superclass.
 */
package com.meltelin.douhui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltelin.douhui.util.Logger;

class CommWebViewClient extends WebViewClient {

    final CommWebViewActivity activity;

    CommWebViewClient(CommWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("url:" + url);
        view.loadUrl(url);
        return false;
    }

}
