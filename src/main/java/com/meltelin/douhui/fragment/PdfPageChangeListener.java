/*
 * Receives page-change callbacks from the PDF viewer for the owning fragment and takes no action
 * on them.
 */
package com.meltelin.douhui.fragment;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

class PdfPageChangeListener implements OnPageChangeListener {
    final CoursewareDetailContentFragment owner;

    PdfPageChangeListener(CoursewareDetailContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }
}
