/*
 * Final step after a successful upload. It takes the image view's tag as the photo key and either
 * returns it to the caller or opens the exam detail screen.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;

class ResultNavigator implements Runnable {

    final UploadResultHandler handler;

    ResultNavigator(UploadResultHandler handler) {

        this.handler = handler;
    }

    @Override
    public void run() {

        // The tag must be a String, or this cast throws.
        String key = (String) handler.activity.imageView.getTag();

        if (handler.activity.isReExam) {

            // For a re-exam, the key travels back as the result Intent's action.
            Intent intent = new Intent(key);

            handler.activity.setResult(Activity.RESULT_OK, intent);

        } else {

            // 是进入详情页
            handler.activity.startActivity(new Intent(handler.activity, ExamDetailActivity.class)
                    .putExtra("extra_pager_id", handler.activity.pagerId)
                    .putExtra("certificate_photo_path", key)
                    .putExtra("extra_type", 0));
        }
        // Both paths close the result screen.
        handler.activity.finish();
    }
}
