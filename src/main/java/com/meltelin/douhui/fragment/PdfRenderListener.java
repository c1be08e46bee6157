/*
 * After the PDF viewer first renders, fits the owner's document to the view width, whatever the
 * page count or size.
 */
package com.meltelin.douhui.fragment;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

class PdfRenderListener implements OnRenderListener {
    final CoursewareDetailContentFragment owner;

    PdfRenderListener(CoursewareDetailContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInitiallyRendered(int pageCount, float pageWidth, float pageHeight) {
        owner.pdfView.fitToWidth();
    }
}
