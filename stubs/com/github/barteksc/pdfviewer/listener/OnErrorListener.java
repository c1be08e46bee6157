// Stand-in for the barteksc PDF viewer (native pdfium upstream, not served): told why a file could not be loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
