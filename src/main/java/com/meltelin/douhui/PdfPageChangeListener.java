/*
 * Page-change callback for PdfViewerActivity's PDF viewer. Its body is empty, so page changes
 * trigger nothing here.
 */
package com.meltelin.douhui;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

class PdfPageChangeListener implements OnPageChangeListener {
    
    final PdfViewerActivity activity;

    PdfPageChangeListener(PdfViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageChanged (int page, int pageCount){
        
    }
}
