/*
 * Opens the photo shown on the result screen in ChatShowImagesActivity.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

class OpenImageListener implements View.OnClickListener {

    final JobExamTakePhotoResultActivity activity;

    OpenImageListener(JobExamTakePhotoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object obj = activity.imageView.getTag();
        // With no tag nothing happens. Otherwise the tag must be a String path, which is passed as
        // a one-element array with index 0 so the viewer starts on it.
        if (obj != null) {
            String uri = (String) obj;

            Intent intent = new Intent(activity, ChatShowImagesActivity.class);
            intent.putExtra("extra_paths", new String[]{uri});
            intent.putExtra("extra_index", 0);
            activity.startActivity(intent);

        }
    }
}
