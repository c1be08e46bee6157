/*
 * Follows the WebView's load progress for the owning fragment, showing its progress bar until
 * loading completes.
 */
package com.meltelin.douhui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CoursewareWebChromeClient extends WebChromeClient {
    final CoursewareDetailContentFragment owner;

    CoursewareWebChromeClient(CoursewareDetailContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        owner.downloadProgressBar.setProgress(newProgress);
        // At 100 the content counts as loaded: the owner's flag is set, its read timer restarts,
        // and the bar is hidden.
        if (newProgress < 100) {
            owner.downloadProgressBar.setVisibility(View.VISIBLE);
        } else {
            owner.downloadFinished = true;
            owner.restartReadTimer();

            owner.downloadProgressBar.setVisibility(View.GONE);
        }
    }
}
