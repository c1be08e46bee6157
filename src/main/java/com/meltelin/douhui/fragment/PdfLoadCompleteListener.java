/*
 * When the PDF viewer finishes loading, logs the page count, marks the owner's content as loaded
 * and restarts its read timer.
 */
package com.meltelin.douhui.fragment;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.meltelin.douhui.util.Logger;

class PdfLoadCompleteListener implements OnLoadCompleteListener {
    final CoursewareDetailContentFragment owner;

    PdfLoadCompleteListener(CoursewareDetailContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadComplete(int count) {
        Logger.log("CoursewareDetailContentFragment loadComplete :" + count);
        owner.downloadFinished = true;
        owner.restartReadTimer();
    }
}
