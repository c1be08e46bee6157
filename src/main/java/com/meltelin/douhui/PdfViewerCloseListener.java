/*
 * Click handler that closes PdfViewerActivity by finishing it. The clicked view is never
 * inspected.
 */
package com.meltelin.douhui;

import android.view.View;

class PdfViewerCloseListener implements View.OnClickListener {
    
    final PdfViewerActivity activity;

    PdfViewerCloseListener(PdfViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick (View v){
        this.activity.finish();
    }
}
