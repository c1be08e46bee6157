/*
 * Global layout listener that waits for the image view's first layout, then sets up the crop view
 * from the view's top edge and the bitmap.
 */
package com.meltelin.douhui;

import android.view.ViewTreeObserver;

/**
 * 布局监听器
 *
 */
class CutImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CutImageActivity activity;

    CutImageLayoutListener(CutImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 首次布局时显示裁剪区域
        activity.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // getTop is only meaningful after layout, which is why this waits; the listener is removed
        // first so it runs once.
        activity.setupCutView(activity.imageView.getTop(), activity.bitmap);
    }
}
