// Stand-in for the barteksc PDF viewer (native pdfium upstream, not served): told the shown page.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
