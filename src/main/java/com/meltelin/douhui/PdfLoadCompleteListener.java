/*
 * Logs the page count when the PDF viewer finishes loading a document for PdfViewerActivity. It
 * changes no state and touches no views.
 */
package com.meltelin.douhui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.meltelin.douhui.util.Logger;

class PdfLoadCompleteListener implements OnLoadCompleteListener {
    
    final PdfViewerActivity activity;

    PdfLoadCompleteListener(PdfViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void loadComplete(int nbPages) {
        Logger.log("CoursewareDetailContentFragment loadComplete :" + nbPages);
    }
}
