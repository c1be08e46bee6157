/*
 * Handles the stop-live dialog. Only the positive button acts: it reports the finish to the
 * server, tears down the camera, stops the live session if it is still running and finishes the
 * activity.
 */
package com.meltelin.douhui;

import android.content.DialogInterface;

import com.meltelin.douhui.controller.NetController;

import java.io.IOException;

class StopLiveDialogListener implements DialogInterface.OnClickListener {

    final LivePusherActivity activity;

    StopLiveDialogListener(LivePusherActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                NetController.getInstance().liveFinish(activity.app.getLoginAccessToken(), activity.liveBean.getId(), null);
                if (activity.camera != null) {
                    try {
                        // Removing the preview callback first stops new frames from reaching the
                        // encoder queue while the camera shuts down; an IOException is printed and
                        // teardown goes on.
                        activity.camera.setPreviewCallback(null);
                        activity.camera.setPreviewDisplay(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    activity.camera.stopPreview();
                    activity.camera.release();
                    // Clearing the field lets surfaceDestroyed skip a second release, since it
                    // checks for null.
                    activity.camera = null;
                }
                if (activity.running) {
                    activity.stopLive();
                }
                activity.finish();
                break;
            default:
                break;
        }
    }
}
