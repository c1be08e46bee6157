// Stand-in for the barteksc PDF viewer (native pdfium upstream, not served): told the page count once a file is loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
