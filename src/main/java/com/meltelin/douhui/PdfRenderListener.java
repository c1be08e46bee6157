/*
 * After the PDF viewer's first render, fits the document to the view width in PdfViewerActivity.
 * The page count and page size arguments are not used.
 */
package com.meltelin.douhui;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

class PdfRenderListener implements OnRenderListener {
    
    final PdfViewerActivity activity;

    PdfRenderListener(PdfViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onInitiallyRendered (int nbPages, float pageWidth, float pageHeight){
        this.activity.pdfView.fitToWidth();
    }
}
