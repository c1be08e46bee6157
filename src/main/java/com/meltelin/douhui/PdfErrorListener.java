/*
 * Reports a PDF load failure from the barteksc PDF viewer as a short toast on the application
 * context, with the throwable's message after a fixed prefix.
 */
package com.meltelin.douhui;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.meltelin.douhui.util.ToastUtil;

class PdfErrorListener implements OnErrorListener {
    
    final PdfViewerActivity activity;

    PdfErrorListener(PdfViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        // A null message appears as the text "null" through string concatenation.
        ToastUtil.showShortToast(activity.app, "记载PDF失败:" + t.getMessage());
    }
}
