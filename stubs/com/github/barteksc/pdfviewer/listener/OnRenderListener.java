// Stand-in for the barteksc PDF viewer (native pdfium upstream, not served): told when the document is first shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
