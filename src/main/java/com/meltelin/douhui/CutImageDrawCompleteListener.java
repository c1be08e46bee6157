/*
 * Once the crop view has finished drawing, scales and shifts the bitmap through the activity's
 * matrix to line it up with the crop frame, then shows it. The one-shot draw listener is removed
 * first.
 */
package com.meltelin.douhui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltelin.douhui.view.CutImageView;

/**
 * 绘制完成事件
 *
 */
class CutImageDrawCompleteListener implements CutImageView.OnDrawListenerComplete {
    private final Bitmap bitmap;
    final CutImageActivity activity;

    CutImageDrawCompleteListener(CutImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onDrawCompelete() {
        // 生成完成后显示图片
        activity.cutImageView.removeOnDrawCompleteListener();

        int maxHeight = activity.cutImageView.getClipHeight();
        int maxWidth = activity.cutImageView.getClipWidth() + 50;
        // Target height for the image centre: the crop frame's top margin plus half its height.
        int maxTop = activity.cutImageView.getClipTopMargin() + maxHeight / 2;

        // 图片本身的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // 根据限定的宽高确定缩放的比例
        float scale = maxWidth * 1.0f / w;
        // The width scale is used for portrait or square images and the height scale for landscape
        // ones. For example, with a clip width of 400 (maxWidth 450), a 300x600 bitmap gets scale
        // 450/300 = 1.5.
        if (w > h) {
            scale = maxHeight * 1.0f / h;
        }

        // 位移：保证位图在图片在屏幕的中央上下居中且和裁剪框对其
        float offsetY = h * scale / 2f + activity.cutImageView.getCustomTopBarHeight();
        activity.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // postScale and postTranslate compose onto whatever the matrix already holds, so any
        // earlier transform on it is kept.
        activity.matrix.postScale(scale, scale);
        // The shift is maxTop minus half the scaled height minus the top bar height. For example,
        // a top margin of 200, a clip height of 300, a scaled height of 450 and a bar of 50 give
        // 350 - 225 - 50 = 75.
        activity.matrix.postTranslate(0, maxTop - offsetY);// 位移
        activity.imageView.setImageMatrix(activity.matrix);
        activity.imageView.setImageBitmap(bitmap);
    }
}
