/*
 * Saves captured photo bytes through the activity on a background thread. On the main thread it
 * then hides the loading dialog. It either returns the saved path to the caller and closes the
 * camera screen, or stays open with a failure toast.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

class PhotoSaveTask extends AsyncTask<Void, Void, String> {

    private byte[] photo;

    final JobExamTakePhotoActivity activity;

    PhotoSaveTask(JobExamTakePhotoActivity activity, byte[] photo) {
        super();
        this.activity = activity;
        this.photo = photo;
    }

    protected String savePhoto(Void... voids) {

        String path = activity.saveImageFromBytes(photo);

        Logger.log("path:" + path);

        return path;
    }

    protected void onSaved(String path) {

        super.onPostExecute(path);

        activity.hideLoadingDialog();

        // A null or empty path counts as failure.
        if (!TextUtils.isEmpty(path)) {

            ToastUtil.showLongToast(activity.getApplicationContext(), "拍照成功");

            // The path goes back as the result Intent's action with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, new Intent(path));

            activity.finish();
        } else {
            ToastUtil.showLongToast(activity.getApplicationContext(), "拍照失败，请稍后重试");
        }
    }


    @Override
    protected String doInBackground(Void... voids) {
        return savePhoto(voids);
    }

    @Override
    protected void onPostExecute(String path) {
        onSaved(path);
    }


}
