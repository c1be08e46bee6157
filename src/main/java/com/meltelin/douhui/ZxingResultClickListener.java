/*
 * Closes the Zxing capture screen on click, returning result code 1 with the extra "type" set to
 * 2. The other capture screen sends type 1, so the caller can tell the two apart.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

class ZxingResultClickListener implements View.OnClickListener {

    final CaptureZxingActivity activity;

    ZxingResultClickListener(CaptureZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        activity.setResult(1, intent);
        activity.finish();
    }
}
