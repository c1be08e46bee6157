/*
 * Closes the capture screen on click, returning result code 1 with the extra "type" set to 1. The
 * Zxing screen sends "type" 2, so the caller can tell the two apart.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

class CaptureTypeClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    CaptureTypeClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        activity.setResult(1, intent);
        activity.finish();
    }
}
